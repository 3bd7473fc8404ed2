package com.garmera.bluebrine.world;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garmera.bluebrine.TestGame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class WorldEffectsTest {
    @Test
    void fastTimeAndTasksRunOnTheTicksTheyState() {
        MinecraftServer server = TestGame.start(TestGame.boot(false), "world", false);
        class_3218 world = server.method_30002();
        List<String> log = new ArrayList<>();

        // The longest request wins: 10 stays 10 after a request for 5.
        WorldEffects.startFastTime(10);
        WorldEffects.startFastTime(5);
        WorldEffects.runLater(3, () -> log.add("later"));
        WorldEffects.runForTicks(3, () -> log.add("each"), () -> log.add("finish"));

        long start = world.method_8532();
        TestGame.tick(server, 2);
        assertEquals(List.of("each", "each"), log);
        TestGame.tick(server, 1);
        assertEquals(List.of("each", "each", "later", "each", "finish"), log);

        TestGame.tick(server, 17);
        // 20 ticks of the daylight cycle, plus 4 on each of the 10 fast ticks.
        assertEquals(start + 20 + 40, world.method_8532());
        assertEquals(5, log.size());

        // Tasks scheduled by tasks run from the next tick; a clear from a task drops the rest.
        log.clear();
        WorldEffects.runLater(1, () -> WorldEffects.runLater(1, () -> log.add("nested later")));
        WorldEffects.runForTicks(1, null, () -> {
            WorldEffects.runForTicks(1, () -> log.add("nested each"), WorldEffects::clear);
            WorldEffects.runForTicks(1, () -> log.add("cleared"), null);
        });
        TestGame.tick(server, 1);
        assertEquals(List.of(), log);
        TestGame.tick(server, 2);
        assertEquals(List.of("nested later", "nested each"), log);
    }
}
