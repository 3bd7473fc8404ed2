// Stand-in for Minecraft 1.16.5: TranslatableText (class_2588), translated with the en_us.json of every loaded mod.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;

public class class_2588 extends class_2554 {
    private static Map<String, String> translations;

    private final String key;
    private final Object[] args;

    public class_2588(String key) {
        this(key, new Object[0]);
    }

    public class_2588(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    @Override
    protected String asString() {
        String format = translations().getOrDefault(key, key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            // Text arguments become plain strings here and lose their formatting; Minecraft keeps
            // them as text parts.
            values[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(format, values);
        } catch (RuntimeException e) {
            return format;
        }
    }

    /**
     * Loads every mod's en_us.json into one map on first use and never reloads it; Minecraft takes
     * its strings from the current Language.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                String path = "assets/" + mod.getMetadata().getId() + "/lang/en_us.json";
                try (InputStream in = class_2588.class.getClassLoader().getResourceAsStream(path)) {
                    if (in == null) {
                        continue;
                    }
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    json.entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception ignored) {
                }
            }
        }
        return translations;
    }
}
