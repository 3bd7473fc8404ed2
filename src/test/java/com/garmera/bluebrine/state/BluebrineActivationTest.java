/*
 * Checks that a Create World request activates the world started next and writes
 * bluebrine_enabled.dat into that save. Stopping the server deactivates Bluebrine, an unmarked
 * save starts inactive, and the marked save reactivates on a later start with no new request.
 */
package com.garmera.bluebrine.state;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BluebrineActivationTest {
    @Test
    void createWorldRequestMarksTheWorldForLaterStarts() {
        Path game = TestGame.boot(false);

        // The Create World screen's button asks for the next world only.
        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        MinecraftServer server = TestGame.start(game, "chosen", false);
        assertTrue(BluebrineActivation.isActive());
        assertTrue(Files.exists(game.resolve("chosen/bluebrine_enabled.dat")));
        server.stop();
        assertFalse(BluebrineActivation.isActive());

        server = TestGame.start(game, "plain", false);
        assertFalse(BluebrineActivation.isActive());
        server.stop();

        // No request is made for this start, so activation comes from the marker left in the
        // "chosen" save.
        TestGame.start(game, "chosen", false);
        assertTrue(BluebrineActivation.isActive());
    }
}
