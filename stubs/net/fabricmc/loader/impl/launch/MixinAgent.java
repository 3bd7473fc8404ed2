// Stand-in for Fabric Loader: applies the mod's mixins with Mixin at class load.
package net.fabricmc.loader.impl.launch;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();

    private MixinAgent() {
    }

    static void record(Throwable failure) {
        FAILURES.add(failure);
    }

    /** Agent argument: CLIENT (default) or SERVER. */
    public static void premain(String args, Instrumentation inst) {
        try {
            MixinBootstrap.init();
            Side side = args == null || args.isBlank() ? Side.CLIENT : Side.valueOf(args.trim().toUpperCase(Locale.ROOT));
            MixinEnvironment.getDefaultEnvironment().setSide(side);
            for (String config : mixinConfigs(side)) {
                Mixins.addConfiguration(config);
            }
            // What Fabric Loader does too: MixinEnvironment.gotoPhase is package-private.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
            IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
            inst.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                        ProtectionDomain domain, byte[] bytes) {
                    // Only classes under net/minecraft/ that are being loaded for the first time
                    // get mixins here, whereas Fabric Loader offers the game's and mods' classes
                    // to Mixin as they load.
                    if (className == null || redefined != null || !className.startsWith("net/minecraft/")) {
                        return null;
                    }
                    byte[] result = null;
                    try {
                        String name = className.replace('/', '.');
                        result = transformer.transformClassBytes(name, name, bytes);
                    } catch (Throwable t) {
                        record(t);
                    }
                    stopOnFailure("applying mixins to " + className);
                    return result;
                }
            });
        } catch (Throwable t) {
            record(t);
        }
        stopOnFailure("starting Mixin");
    }

    /** The "mixins" entries of every fabric.mod.json on the class path, as strings or {"config", "environment"}. */
    private static List<String> mixinConfigs(Side side) throws IOException {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> mods = ClassLoader.getSystemResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonElement mixins = JsonParser.parseReader(reader).getAsJsonObject().get("mixins");
                if (mixins == null) {
                    continue;
                }
                for (JsonElement entry : mixins.getAsJsonArray()) {
                    if (entry.isJsonObject()) {
                        JsonObject object = entry.getAsJsonObject();
                        String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
                        if (environment.equals("*") || environment.equalsIgnoreCase(side.name())) {
                            configs.add(object.get("config").getAsString());
                        }
                    } else {
                        configs.add(entry.getAsString());
                    }
                }
            }
        }
        return configs;
    }

    /** A transformer's exceptions are swallowed by the JVM, so any failure stops the JVM here, loudly. */
    private static void stopOnFailure(String during) {
        if (FAILURES.isEmpty()) {
            return;
        }
        // Straight to the process's stderr: surefire's captured System.err would lose the tail at halt.
        PrintStream err = new PrintStream(new FileOutputStream(FileDescriptor.err), true);
        err.println("[Bluebrine stand-in loader] Mixin failed while " + during + "; halting the JVM.");
        for (Throwable failure : FAILURES) {
            failure.printStackTrace(err);
        }
        err.flush();
        Runtime.getRuntime().halt(1);
    }
}
