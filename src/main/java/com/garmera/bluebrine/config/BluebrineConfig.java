/*
 * Reads one boolean flag from bluebrine.properties in the Fabric config directory into a static
 * field. load first writes a default file when none exists, then reads the file back. A failure
 * while writing is ignored, and a failure while reading resets the flag to true, so the getter
 * reports true unless the file holds some other value.
 */
package com.garmera.bluebrine.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class BluebrineConfig {
    private static boolean enableOnDedicatedServers = true;

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve("bluebrine.properties");

        if (!Files.exists(path)) {
            Properties defaults = new Properties();
            defaults.setProperty("enable_on_dedicated_servers", "true");

            try {
                Files.createDirectories(path.getParent());
                try (OutputStream out = Files.newOutputStream(path)) {
                    defaults.store(out, "Bluebrine config");
                }
            } catch (IOException ignored) {
            }
        }

        Properties properties = new Properties();

        try (InputStream in = Files.newInputStream(path)) {
            properties.load(in);
            // parseBoolean yields true only for "true" in any letter case, so values such as yes
            // or 1 turn the flag off.
            enableOnDedicatedServers = Boolean.parseBoolean(
                    properties.getProperty("enable_on_dedicated_servers", "true")
            );
        } catch (IOException ignored) {
            enableOnDedicatedServers = true;
        }
    }

    public static boolean isEnableOnDedicatedServers() {
        return enableOnDedicatedServers;
    }
}
