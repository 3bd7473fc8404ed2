/*
 * Checks when mysteries fire. A newly enabled world gets a preparation period, then one random
 * pick, then a repeating schedule whose gap narrows once the totem is active, and all of this
 * state comes back after a restart. Falling asleep rolls once per sleep onset. A probe mystery
 * counts every random pick through canRun and always declines, so picks is the only sign that a
 * pick happened. Each test drives time by moving the stored deadlines into the past and then
 * ticking the server.
 */
package com.garmera.bluebrine.mystery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.state.BluebrineState;
import com.garmera.bluebrine.world.BluebrineWorldData;
import com.garmera.bluebrine.world.SleepMysteryTrigger;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Random;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MysteryTimingTest {
    /**
     * Booted once and shared by both tests; each test starts its own world name inside this game
     * directory.
     */
    private static final Path GAME = TestGame.boot(false);
    private static final long MINUTE = 60_000L;

    /** Every random pick asks each mystery whether it can run; this one counts the picks and never runs. */
    private static int picks;

    static {
        // Registered in the static initializer so the probe is known to MysteryManager before any
        // server starts. Because canRun returns false, run is never reached and a pick leaves the
        // world unchanged.
        MysteryManager.register(new Mystery() {
            public String getId() {
                return "probe";
            }

            public String getName() {
                return "Probe";
            }

            public boolean canRun(MysteryContext context) {
                picks++;
                return false;
            }

            public void run(MysteryContext context) {
            }
        });
    }

    /**
     * The test asserts activation whether or not a request is made. With request false, as on the
     * second start of "schedule", activation must come from the save itself. picks is zeroed only
     * once the server is up, so each count begins at this start.
     */
    private static MinecraftServer start(String world, boolean request) {
        BluebrineActivation.setRequestedFromCreateWorldScreen(request);
        MinecraftServer server = TestGame.start(GAME, world, false);
        assertTrue(BluebrineActivation.isActive());
        picks = 0;
        return server;
    }

    /**
     * Accepts delays in (min × MINUTE − 5000, max × MINUTE] ms; the 5 s slack below covers the
     * time since the deadline was set. For example, assertDelay(30, 30, d) passes for 1,795,001 to
     * 1,800,000 ms.
     */
    private static void assertDelay(long minMinutes, long maxMinutes, long deadline) {
        long delay = deadline - System.currentTimeMillis();
        assertTrue(delay > minMinutes * MINUTE - 5_000 && delay <= maxMinutes * MINUTE, delay + " ms");
    }

    @Test
    void preparationThenOneMysteryThenTheScheduleAndItSurvivesARestart() {
        MinecraftServer server = start("schedule", true);
        TestGame.join(server, "Steve");
        // One tick after the join initializes the data, with preparation ending 30 minutes out and
        // the first mystery due at that same moment, before any pick.
        TestGame.tick(server, 1);
        BluebrineWorldData data = MysteryScheduler.getData(server);
        assertTrue(data.isInitialized());
        assertDelay(30, 30, data.getPreparationEndMillis());
        assertEquals(data.getPreparationEndMillis(), data.getNextMysteryMillis());
        assertEquals(0, picks);

        // Pushing the preparation end 1 ms into the past and ticking twice must finish
        // preparation, make exactly one pick and set the next mystery 10 to 40 minutes out.
        data.setPreparationEndMillis(System.currentTimeMillis() - 1);
        TestGame.tick(server, 2);
        assertEquals(1, picks);
        assertTrue(data.isPreparationFinished() && BluebrineState.isPreparationFinished());
        assertDelay(10, 40, data.getNextMysteryMillis());

        // With the totem flag set, the next overdue mystery makes one more pick and the following
        // gap narrows to 10 to 20 minutes.
        data.setTotemActivated(true);
        data.setNextMysteryMillis(System.currentTimeMillis() - 1);
        TestGame.tick(server, 2);
        assertEquals(2, picks);
        assertTrue(BluebrineState.isTotemActivated());
        long next = data.getNextMysteryMillis();
        assertDelay(10, 20, next);

        // The second start makes no request, so the three flags and the exact next deadline must
        // be read back from the saved world data.
        server.stop();
        server = start("schedule", false);
        data = MysteryScheduler.getData(server);
        assertTrue(data.isInitialized() && data.isPreparationFinished() && data.isTotemActivated());
        assertEquals(next, data.getNextMysteryMillis());
    }

    @Test
    void sleepRollsOncePerSleepOnset() throws Exception {
        MinecraftServer server = start("sleep", true);
        class_3222 player = TestGame.join(server, "Steve");
        Field field = SleepMysteryTrigger.class.getDeclaredField("RANDOM");
        field.setAccessible(true);
        Random random = (Random) field.get(null);

        // A Random seeded with 1 rolls 15 out of 18 first; seeded with 11 it rolls 0.
        random.setSeed(1);
        player.sleep(player.method_24515());
        TestGame.tick(server, 10);
        // Replays the one expected draw on a fresh Random seeded 1. If the trigger's next long
        // matches after a single nextInt(18), ten ticks of sleep drew exactly one value, and that
        // roll made no pick.
        Random oneRoll = new Random(1);
        oneRoll.nextInt(18);
        assertEquals(oneRoll.nextLong(), random.nextLong());
        assertEquals(0, picks);

        // Waking and ticking once ends the sleep, so the next sleep is a new onset that rolls
        // again; with seed 11 that roll makes a pick.
        player.wakeUp();
        TestGame.tick(server, 1);
        random.setSeed(11);
        player.sleep(player.method_24515());
        TestGame.tick(server, 10);
        assertEquals(1, picks);
    }
}
