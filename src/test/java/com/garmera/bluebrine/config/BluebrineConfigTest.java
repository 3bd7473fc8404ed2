/*
 * Boots a game folder and checks that the written config defaults enable_on_dedicated_servers to
 * "true", that a dedicated world then starts active and writes bluebrine_enabled.dat in its
 * folder, and that after the value is rewritten as "yes" and reloaded, the next dedicated world
 * starts inactive without that file.
 */
package com.garmera.bluebrine.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BluebrineConfigTest {
    @Test
    void defaultIsWrittenAndOnlyTrueEnablesDedicatedServers() throws Exception {
        Path game = TestGame.boot(false);
        Path file = game.resolve("config/bluebrine.properties");
        Properties written = new Properties();
        try (Reader in = Files.newBufferedReader(file)) {
            written.load(in);
        }
        // Read back with Properties from the file boot wrote, so the default is stored as the
        // string "true".
        assertEquals("true", written.getProperty("enable_on_dedicated_servers"));

        MinecraftServer on = TestGame.start(game, "on", true);
        assertTrue(BluebrineActivation.isActive());
        assertTrue(Files.exists(game.resolve("on/bluebrine_enabled.dat")));
        on.stop();

        Files.writeString(file, "enable_on_dedicated_servers=yes\n");
        // The file is rewritten after boot, so load() must run again before the next start picks
        // up the change.
        BluebrineConfig.load();
        TestGame.start(game, "off", true);
        assertFalse(BluebrineActivation.isActive());
        assertFalse(Files.exists(game.resolve("off/bluebrine_enabled.dat")));
    }
}
