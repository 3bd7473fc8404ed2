package com.garmera.bluebrine;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the game the way the stand-in launcher does. Each test class runs in its own JVM, so it
 * boots the loader once.
 */
public final class TestGame {
    private TestGame() {
    }

    /** A new game folder with the mod loaded; on a client the MinecraftClient exists before the entrypoints run. */
    public static Path boot(boolean client) {
        Path gameDir = newGameDir();
        launch(gameDir, client);
        return gameDir;
    }

    public static Path newGameDir() {
        try {
            return Files.createTempDirectory("bluebrine-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Puts a jar holding only a fabric.mod.json with that id into the game's mods folder. */
    public static void addMod(Path gameDir, String id) {
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(Files.createDirectories(gameDir.resolve("mods")).resolve(id + ".jar")))) {
            zip.putNextEntry(new ZipEntry("fabric.mod.json"));
            zip.write(("{\"id\": \"" + id + "\"}").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads the mods of a prepared game folder, as the launcher does. */
    public static void launch(Path gameDir, boolean client) {
        if (client) {
            new class_310(gameDir);
        }
        FabricLoaderImpl.launch(gameDir, client);
    }

    public static MinecraftServer start(Path gameDir, String world, boolean dedicated) {
        MinecraftServer server = new MinecraftServer(gameDir.resolve(world), dedicated, 12345L);
        server.start();
        return server;
    }

    public static class_3222 join(MinecraftServer server, String name) {
        return server.method_3760().join(name);
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
