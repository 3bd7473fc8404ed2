/*
 * Boots one non-client game folder and gives each test its own named integrated world, with the
 * Create World request flag set before the server starts so the world runs active. The tests send
 * commands as a joined player and read back only the new messages, check operator permission
 * levels while active and after the server stops, and tick a world to watch rule enforcement and
 * portal clearing.
 */
package com.garmera.bluebrine.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** An integrated world turned on from the Create World screen, one per test. */
class ActiveWorldTest {
    /**
     * Booted once at class load; the worlds of all tests live side by side in this folder under
     * different names.
     */
    private static final Path GAME = TestGame.boot(false);

    private static MinecraftServer activeWorld(String name) {
        // Must be set before start; activeWorld then asserts that the flag really made the world
        // active.
        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        MinecraftServer server = TestGame.start(GAME, name, false);
        assertTrue(BluebrineActivation.isActive());
        return server;
    }

    private static List<String> answer(MinecraftServer server, class_3222 player, String command) {
        // Messages already present are skipped, so each call returns only the replies to its own
        // command, turned into strings.
        int before = player.getMessages().size();
        server.execute(player, command);
        List<class_2561> all = player.getMessages();
        return all.subList(before, all.size()).stream().map(class_2561::getString).toList();
    }

    @Test
    void aboutAnswersTranslatedAndTheDebugGateStaysClosed() {
        MinecraftServer server = activeWorld("commands");
        class_3222 player = TestGame.join(server, "Steve");

        List<String> about = answer(server, player, "bluebrine about");
        // Exactly 11 lines, none blank and none a raw "bluebrine." key, so every line was
        // translated.
        assertEquals(11, about.size());
        assertTrue(about.stream().noneMatch(line -> line.isBlank() || line.startsWith("bluebrine.")), about::toString);

        List<String> closed = List.of(new class_2588("bluebrine.command.debug_unavailable").getString());
        assertEquals(closed, answer(server, player, "bluebrine list"));
        assertFalse(closed.get(0).startsWith("bluebrine."));
        assertEquals(closed, answer(server, player, "bluebrine start 3"));

        // Refused by the argument's minimum before the command runs.
        List<String> refusal = answer(server, player, "bluebrine start 0");
        // Exactly one line mentioning "less than 1", unlike the gate message the commands with 3
        // received.
        assertTrue(refusal.size() == 1 && refusal.get(0).contains("less than 1"), refusal::toString);
    }

    @Test
    void playersLoseLevelTwoWhileActiveAndTheConsoleKeepsIt() {
        MinecraftServer server = activeWorld("permissions");
        class_3222 player = TestGame.join(server, "Steve");
        // Even as an operator, the player passes only level 1 while the world is active, whereas
        // the console keeps level 4.
        server.method_3760().addToOperators(player.method_7334());

        assertTrue(player.getCommandSource().method_9259(1));
        assertFalse(player.getCommandSource().method_9259(2));
        assertFalse(player.getCommandSource().method_9259(4));
        assertTrue(server.getCommandSource().method_9259(4));

        server.stop();
        // After stop, level 4 is back, so the cap holds only while the world is active.
        assertTrue(player.getCommandSource().method_9259(4));
    }

    // The only test here that ticks an active world, so WorldControl's counter starts at 0.
    @Test
    void worldControlEnforcesTheRulesEvery20TicksAndClearsPortalsEvery40() {
        MinecraftServer server = activeWorld("control");
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Steve");
        // Set away from field_9215 so the 20th tick can be seen forcing it back.
        player.method_7336(class_1934.field_9220);
        server.method_3760().addToOperators(player.method_7334());
        class_2338 feet = player.method_24515();
        // near sits at the edge of the cleared range and far one step past it: ±32 on X and Z
        // clears, 33 does not; +24 on Y clears, +25 does not.
        List<class_2338> near = List.of(feet.method_10069(32, 24, -32), feet.method_10069(0, -4, 5), feet.method_10069(-5, 1, 0));
        List<class_2338> far = List.of(feet.method_10069(33, 0, 0), feet.method_10069(0, 25, 0));
        List<class_2248> portals = List.of(class_2246.field_10316, class_2246.field_10027, class_2246.field_10613);
        for (int i = 0; i < 3; i++) {
            // One block of each of the three kinds, placed at one near position each.
            world.method_8652(near.get(i), portals.get(i).method_9564(), 3);
        }
        far.forEach(pos -> world.method_8652(pos, class_2246.field_10316.method_9564(), 3));

        // After 19 ticks nothing has changed yet; the 20th applies difficulty, game mode and
        // operator removal together.
        TestGame.tick(server, 19);
        assertEquals(class_1934.field_9220, player.field_13974.method_14257());
        TestGame.tick(server, 1);
        assertEquals(class_1267.field_5801, server.getDifficulty());
        assertEquals(class_1934.field_9215, player.field_13974.method_14257());
        assertFalse(server.method_3760().method_14569(player.method_7334()));
        // Portals are still standing at tick 20, because they are cleared only on the 40-tick
        // step.
        assertEquals(class_2246.field_10316, world.method_8320(near.get(0)).method_26204());

        TestGame.tick(server, 20);
        // At tick 40, each near position is field_10124 while both far positions remain
        // field_10316.
        near.forEach(pos -> assertEquals(class_2246.field_10124, world.method_8320(pos).method_26204()));
        far.forEach(pos -> assertEquals(class_2246.field_10316, world.method_8320(pos).method_26204()));
    }
}
