/*
 * Sets up the mod once at startup: loads the config, registers entities and sounds, checks for
 * conflicting mods, then registers the world, totem, debug-command, sleep and mystery listeners.
 * Two server lifecycle hooks reset BluebrineState on start and on stop, so values left by one
 * server run are cleared before the next begins in the same process. When conflicting mods are
 * found, the listeners are still registered; the only extra step is the join warning.
 */
package com.garmera.bluebrine;

import com.garmera.bluebrine.command.BluebrineDebugCommands;
import com.garmera.bluebrine.config.BluebrineConfig;
import com.garmera.bluebrine.mystery.MysteryManager;
import com.garmera.bluebrine.mystery.MysteryScheduler;
import com.garmera.bluebrine.registry.ModEntities;
import com.garmera.bluebrine.registry.ModSounds;
import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.state.BluebrineState;
import com.garmera.bluebrine.util.OtherModsGuard;
import com.garmera.bluebrine.world.BaldTreesWorldProcessor;
import com.garmera.bluebrine.world.BluebrineTotemManager;
import com.garmera.bluebrine.world.SleepMysteryTrigger;
import com.garmera.bluebrine.world.WorldControl;
import com.garmera.bluebrine.world.WorldEffects;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class Bluebrine implements ModInitializer {

    public static final String MOD_ID = "bluebrine";
    public static final boolean DEBUG = false;
    public static final boolean IMMERSION_LOCK = true;

    /**
     * Public and mutable, unlike the flags above; this class writes it only in onInitialize.
     */
    public static boolean DISABLED_DUE_TO_OTHER_MODS = false;

    @Override
    public void onInitialize() {
        BluebrineConfig.load();

        ModEntities.register();
        ModSounds.register();

        // Computed once, after config and registries but before any lifecycle hook or listener is
        // registered.
        DISABLED_DUE_TO_OTHER_MODS = OtherModsGuard.hasForbiddenMods();

        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            BluebrineState.reset();
            BluebrineActivation.onServerStarting(server);
        });

        // Stop runs the same reset as start and also clears WorldEffects, so nothing from the
        // ended session survives into a later server start.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            BluebrineState.reset();
            BluebrineActivation.onServerStopped();
            WorldEffects.clear();
        });

        if (DISABLED_DUE_TO_OTHER_MODS) {
            OtherModsGuard.registerJoinWarning();
        }

        WorldControl.register();
        WorldEffects.register();
        BaldTreesWorldProcessor.register();
        BluebrineTotemManager.register();
        BluebrineDebugCommands.register();
        SleepMysteryTrigger.register();
        MysteryManager.registerDefaults();
        MysteryScheduler.register();
    }
}
