/*
 * Every 20 server ticks while the mod is active, looks around each online player for a fixed block
 * structure. On the first match it schedules mysteries, sets the story flags, spawns a temporary
 * Bluebrine on the structure with lightning and broadcasts chat lines. It then holds that player
 * in place, looking at the entity, while world time jumps forward. Scanning stops for good once
 * MysteryScheduler's saved data reports the totem activated.
 */
package com.garmera.bluebrine.world;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.mystery.MysteryScheduler;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.registry.ModEntities;
import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.state.BluebrineState;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2585;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BluebrineTotemManager {
    private static int tickCounter = 0;
    private static final boolean ALLOW_TOTEM_WITHOUT_ACTIVE_OPTION = false;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (Bluebrine.DISABLED_DUE_TO_OTHER_MODS) {
                return;
            }
            if (!BluebrineActivation.isActive()) {
                return;
            }
            tickCounter++;
            if (tickCounter % 20 != 0) {
                return;
            }
            // This is checked before each player, so the first activation ends the pass.
            for (class_3222 player : server.method_3760().method_14571()) {
                // The stop test reads MysteryScheduler's data, not BluebrineState, though
                // activate() sets both.
                if (MysteryScheduler.getData(server).isTotemActivated()) {
                    return;
                }
                tryActivateNear(player);
            }
        });
    }

    private static void tryActivateNear(class_3222 player) {
        class_3218 world = player.method_14220();
        class_2338 center = player.method_24515();
        // Tries every base in a 17x9x17 box around the player and returns on the first match, so
        // one pass activates at most once per player.
        for (int x = -8; x <= 8; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -8; z <= 8; z++) {
                    class_2338 base = center.method_10069(x, y, z);
                    if (isTotem(world, base)) {
                        activate(player, world, base);
                        return;
                    }
                }
            }
        }
    }

    // 3x3 floor, corner pillars, a center block with one more on top and four side blocks
    private static boolean isTotem(class_3218 world, class_2338 base) {
        // base is the center of the floor layer; every other check sits one or two blocks above
        // it, and any mismatch returns false at once.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (world.method_8320(base.method_10069(dx, 0, dz)).method_26204() != class_2246.field_10441) {
                    return false;
                }
            }
        }
        if (world.method_8320(base.method_10069(-1, 1, -1)).method_26204() != class_2246.field_10523) {
            return false;
        }
        if (world.method_8320(base.method_10069(1, 1, -1)).method_26204() != class_2246.field_10523) {
            return false;
        }
        if (world.method_8320(base.method_10069(-1, 1, 1)).method_26204() != class_2246.field_10523) {
            return false;
        }
        if (world.method_8320(base.method_10069(1, 1, 1)).method_26204() != class_2246.field_10523) {
            return false;
        }
        if (world.method_8320(base.method_10069(0, 1, 0)).method_26204() != class_2246.field_10515) {
            return false;
        }
        if (world.method_8320(base.method_10069(0, 2, 0)).method_26204() != class_2246.field_10036) {
            return false;
        }
        if (world.method_8320(base.method_10069(0, 1, -1)).method_26204() != class_2246.field_10091) {
            return false;
        }
        if (world.method_8320(base.method_10069(0, 1, 1)).method_26204() != class_2246.field_10091) {
            return false;
        }
        if (world.method_8320(base.method_10069(-1, 1, 0)).method_26204() != class_2246.field_10091) {
            return false;
        }
        if (world.method_8320(base.method_10069(1, 1, 0)).method_26204() != class_2246.field_10091) {
            return false;
        }
        return true;
    }

    private static void activate(class_3222 player, class_3218 world, class_2338 base) {
        // Scheduling and flags come first, so the event counts as triggered even if creating the
        // entity returns null and the rest is skipped.
        MysteryScheduler.scheduleSoonAfterTotem(player.method_5682());
        BluebrineState.setTotemActivated(true);
        BluebrineState.setBluebrineJoined(true);
        // Two above the floor center, the cell whose block isTotem checks last in the column.
        class_2338 spawn = base.method_10069(0, 2, 0);

        BluebrineEntity entity = ModEntities.BLUEBRINE.method_5883(world);
        if (entity == null) {
            return;
        }
        entity.setTemporary();
        entity.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0f, 0f);
        world.method_8649(entity);

        // Eight bolts land on the same point, the center of the cell two above the floor center.
        for (int i = 0; i < 8; i++) {
            class_1538 lightning = class_1299.field_6112.method_5883(world);
            if (lightning != null) {
                lightning.method_24203(base.method_10263() + 0.5, base.method_10264() + 2, base.method_10260() + 0.5);
                world.method_8649(lightning);
            }
        }

        // Chat goes to every online player, not just the one who triggered it.
        for (class_3222 p : player.method_5682().method_3760().method_14571()) {
            p.method_7353(new class_2585("<Bluebrine> мучения начинаются"), false);
            p.method_7353(new class_2585("<Bluebrine> теперь я не часть мистики. я часть кода"), false);
            p.method_7353(new class_2585("<Bluebrine> советую не возвращаться"), false);
        }

        // Hold the player in place facing the spawned entity while time races forward
        final double holdX = player.method_23317();
        // Captured once, so every hold step snaps the player back to where they stood at
        // activation.
        final double holdY = player.method_23318();
        final double holdZ = player.method_23321();
        final double lookX = spawn.method_10263() + 0.5;
        // 1.6 above the spawn cell's base, near the top of the 1.8-high entity size set in
        // ModEntities.
        final double lookY = spawn.method_10264() + 1.6;
        final double lookZ = spawn.method_10260() + 0.5;
        // Each run of the first action, while the player lives, teleports them back with their own
        // rotation, zeroes velocity, asks the client to look at the point and adds 12000 to world
        // time, half of a 24000-tick day. The second action discards the entity if it is still
        // alive.
        WorldEffects.runForTicks(160, () -> {
            if (!player.method_5805()) {
                return;
            }
            player.method_14251(world, holdX, holdY, holdZ, player.field_6031, player.field_5965);
            player.method_18800(0.0, 0.0, 0.0);
            GlitchPackets.sendLookAtBluebrine(player, lookX, lookY, lookZ);
            long time = world.method_8532();
            world.method_29199(time + 12000L);
        }, () -> {
            if (entity.method_5805()) {
                entity.method_5650();
            }
        });
    }
}
