/*
 * Decides per server session whether the mod is active, using a marker file in the world folder as
 * the lasting record. The create-world screen sets the request flag before the server starts;
 * onServerStarting consumes it, writes the marker when asked, and derives active; onServerStopped
 * clears both flags for the next world.
 */
package com.garmera.bluebrine.state;

import com.garmera.bluebrine.config.BluebrineConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class BluebrineActivation {
    private static boolean requestedFromCreateWorldScreen = false;
    private static boolean active = false;

    public static void setRequestedFromCreateWorldScreen(boolean value) {
        requestedFromCreateWorldScreen = value;
    }

    public static boolean isRequestedFromCreateWorldScreen() {
        return requestedFromCreateWorldScreen;
    }

    public static boolean isActive() {
        return active;
    }

    public static void onServerStarting(MinecraftServer server) {
        // A marker file in the world folder remembers that the mod is enabled for this world
        Path marker = getMarkerPath(server);
        // A failed write is swallowed, so the world then counts as active only if the marker
        // already existed or the dedicated-server option applies.
        if (requestedFromCreateWorldScreen) {
            try {
                Files.write(marker, new byte[]{1});
            } catch (IOException ignored) {
            }
        }
        boolean markerExists = Files.exists(marker);
        boolean dedicatedEnabled = server.method_3816() && BluebrineConfig.isEnableOnDedicatedServers();
        if (dedicatedEnabled && !markerExists) {
            try {
                Files.write(marker, new byte[]{1});
                markerExists = true;
            } catch (IOException ignored) {
            }
        }
        // Example: dedicated option on but the marker write fails, so markerExists stays false yet
        // active is still true for this session.
        active = markerExists || dedicatedEnabled;
        requestedFromCreateWorldScreen = false;
    }

    public static void onServerStopped() {
        active = false;
        requestedFromCreateWorldScreen = false;
    }

    public static void forceActiveForDebugTotem() {
        active = true;
    }

    private static Path getMarkerPath(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("bluebrine_enabled.dat");
    }
}
