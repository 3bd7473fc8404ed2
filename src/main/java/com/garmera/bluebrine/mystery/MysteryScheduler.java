/*
 * Drives mysteries from the end of every server tick, using wall-clock deadlines stored in
 * BluebrineWorldData. On the first active tick with a player online, it sets a 30-minute
 * preparation deadline. When that deadline passes, it runs one random mystery and from then on
 * schedules each next one at a random delay. Totem activation, set either through
 * scheduleSoonAfterTotem or found in the stored data, shortens the delay range and is mirrored
 * into BluebrineState.
 */
package com.garmera.bluebrine.mystery;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.state.BluebrineState;
import com.garmera.bluebrine.world.BluebrineWorldData;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class MysteryScheduler {
    private static final Random RANDOM = new Random();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> tick(server));
    }

    private static void tick(MinecraftServer server) {
        if (Bluebrine.DISABLED_DUE_TO_OTHER_MODS) {
            return;
        }
        if (!BluebrineActivation.isActive()) {
            return;
        }

        // No deadline is checked and nothing runs while nobody is online; a deadline that passed
        // meanwhile fires on the first tick with a player.
        if (server.method_3760().method_14571().isEmpty()) {
            return;
        }

        BluebrineWorldData data = getData(server);
        // Deadlines use System.currentTimeMillis, so time counts even while no ticks run, not just
        // while ticks are counted.
        long now = System.currentTimeMillis();

        // Copies the stored totem flag into the in-memory BluebrineState on every tick, so that
        // state catches up with the data.
        if (data.isTotemActivated()) {
            BluebrineState.setTotemActivated(true);
            BluebrineState.setBluebrineJoined(true);
        }

        if (!data.isInitialized()) {
            // 30 minutes is 1,800,000 ms; the first mystery also waits for this, because
            // nextMysteryMillis is set to the same instant.
            long preparationDelay = 30L * 60L * 1000L;

            data.setPreparationEndMillis(now + preparationDelay);
            data.setNextMysteryMillis(now + preparationDelay);
            data.setPreparationFinished(false);
            data.setInitialized(true);

            // Returning here means the tick that initializes the data never runs a mystery.
            return;
        }

        if (!data.isPreparationFinished()) {
            if (now >= data.getPreparationEndMillis()) {
                data.setPreparationFinished(true);
                BluebrineState.setPreparationFinished(true);

                MysteryManager.runRandom(server, RANDOM);
                scheduleNext(data);
            }

            return;
        }

        // Set on every tick after preparation, so BluebrineState matches the stored flag.
        BluebrineState.setPreparationFinished(true);

        if (now >= data.getNextMysteryMillis()) {
            MysteryManager.runRandom(server, RANDOM);
            scheduleNext(data);
        }
    }

    public static void scheduleSoonAfterTotem(MinecraftServer server) {
        BluebrineWorldData data = getData(server);

        data.setTotemActivated(true);
        data.setPreparationFinished(true);
        data.setInitialized(true);
        // 10 minutes from now, skipping any remaining preparation; later waits come from
        // scheduleNext in the totem range.
        data.setNextMysteryMillis(System.currentTimeMillis() + 10L * 60L * 1000L);

        BluebrineState.setTotemActivated(true);
        BluebrineState.setBluebrineJoined(true);
        BluebrineState.setPreparationFinished(true);
    }

    private static void scheduleNext(BluebrineWorldData data) {
        long min;
        long max;

        if (data.isTotemActivated()) {
            min = 10L * 60L * 1000L;
            max = 20L * 60L * 1000L;
        } else {
            min = 10L * 60L * 1000L;
            max = 40L * 60L * 1000L;
        }

        // Uniform in [min, max): without the totem and with nextDouble at 0.5, the delay is
        // 600,000 + 0.5 × 1,800,000 = 1,500,000 ms, or 25 minutes.
        long delay = min + (long)(RANDOM.nextDouble() * (max - min));
        data.setNextMysteryMillis(System.currentTimeMillis() + delay);
    }

    /**
     * All timing state is kept in one BluebrineWorldData under the key BluebrineWorldData.ID.
     */
    public static BluebrineWorldData getData(MinecraftServer server) {
        return server.method_30002()
                .method_17983()
                .method_17924(BluebrineWorldData::new, BluebrineWorldData.ID);
    }
}
