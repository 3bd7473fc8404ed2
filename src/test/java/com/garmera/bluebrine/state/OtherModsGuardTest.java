/*
 * With an extra mod installed, a requested world still starts active, but after 40 ticks with an
 * operator online the difficulty is field_5802, the player keeps operator status and permission
 * level 2, and the mystery data is never initialized. The joining player gets exactly two chat
 * lines: the first formatted field_1061, the second field_1079 and ending with the other mod's id.
 */
package com.garmera.bluebrine.state;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.mystery.MysteryScheduler;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_2554;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class OtherModsGuardTest {
    @Test
    void anotherModLeavesAnActiveWorldAloneAndWarnsJoiningPlayers() {
        Path game = TestGame.newGameDir();
        TestGame.addMod(game, "othermod");
        TestGame.launch(game, false);

        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        MinecraftServer server = TestGame.start(game, "world", false);
        assertTrue(BluebrineActivation.isActive());
        class_3222 player = TestGame.join(server, "Steve");
        // The player is made an operator before the ticks so the later checks show that this
        // status survives them.
        server.method_3760().addToOperators(player.method_7334());
        TestGame.tick(server, 40);

        assertEquals(class_1267.field_5802, server.getDifficulty());
        assertTrue(server.method_3760().method_14569(player.method_7334()));
        assertTrue(player.getCommandSource().method_9259(2));
        assertFalse(MysteryScheduler.getData(server).isInitialized());

        List<class_2554> lines = player.getMessages().stream().map(m -> (class_2554) m).toList();
        assertEquals(2, lines.size());
        assertEquals(List.of(class_124.field_1061), lines.get(0).getFormatting());
        assertEquals(List.of(class_124.field_1079), lines.get(1).getFormatting());
        assertTrue(lines.get(1).getString().endsWith(": othermod"));
    }
}
