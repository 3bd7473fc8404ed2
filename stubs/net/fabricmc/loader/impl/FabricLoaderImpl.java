// Stand-in for Fabric Loader: finds the mods (built-ins, fabric.mod.json on the class path, jars in <game>/mods) and calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

public class FabricLoaderImpl implements FabricLoader {
    private static FabricLoaderImpl instance;

    private final Path gameDir;
    private final List<Mod> mods = new ArrayList<>();

    record Mod(String id, JsonObject json) implements ModContainer, ModMetadata {
        @Override
        public ModMetadata getMetadata() {
            return this;
        }

        @Override
        public String getId() {
            return id;
        }
    }

    private FabricLoaderImpl(Path gameDir) {
        this.gameDir = gameDir;
        for (String id : new String[]{"minecraft", "java", "fabricloader"}) {
            mods.add(new Mod(id, new JsonObject()));
        }
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    add(in);
                }
            }
            Path modsDir = gameDir.resolve("mods");
            if (Files.isDirectory(modsDir)) {
                try (Stream<Path> files = Files.list(modsDir)) {
                    // Jars load in file-name order, and jars nested inside them are skipped;
                    // Fabric Loader also loads nested mods.
                    for (Path jar : files.filter(p -> p.toString().endsWith(".jar")).sorted().toList()) {
                        try (ZipFile zip = new ZipFile(jar.toFile())) {
                            ZipEntry entry = zip.getEntry("fabric.mod.json");
                            if (entry != null) {
                                add(zip.getInputStream(entry));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void add(InputStream in) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Fields beyond id, such as depends, go unchecked; Fabric Loader refuses to start when a
        // required mod is missing.
        mods.add(new Mod(json.get("id").getAsString(), json));
    }

    /** The loader of the current game; without a launch, the game folder is the fabric.gameDir property or the working folder. */
    public static synchronized FabricLoaderImpl instance() {
        if (instance == null) {
            instance = new FabricLoaderImpl(Paths.get(System.getProperty("fabric.gameDir", ".")));
        }
        return instance;
    }

    /** Loads the mods for a game in gameDir and calls their "main" entrypoints, then the "client" ones on a client. */
    public static FabricLoaderImpl launch(Path gameDir, boolean client) {
        // Each launch makes a new loader and reruns every entrypoint; Fabric Loader initializes
        // once per process.
        instance = new FabricLoaderImpl(gameDir);
        for (Object entrypoint : instance.entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        if (client) {
            for (Object entrypoint : instance.entrypoints("client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
        return instance;
    }

    private List<Object> entrypoints(String name) {
        List<Object> result = new ArrayList<>();
        for (Mod mod : mods) {
            JsonObject entrypoints = mod.json().getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(name)) {
                continue;
            }
            // Only plain class names work here; Fabric Loader also takes Class::member references
            // and objects naming an adapter.
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                try {
                    result.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + className + " of " + mod.id(), e);
                }
            }
        }
        return result;
    }

    @Override
    public Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableList(mods);
    }
}
