// Stand-in for Minecraft 1.16.5: GameOptions (class_315), key bindings and the resource pack lists saved in options.txt.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_315 {
    private static final Gson GSON = new Gson();

    public final class_304 field_1894 = new class_304();
    public final class_304 field_1881 = new class_304();
    public final class_304 field_1913 = new class_304();
    public final class_304 field_1849 = new class_304();
    public final class_304 field_1903 = new class_304();
    public final class_304 field_1832 = new class_304();
    public final class_304 field_1867 = new class_304();
    public List<String> field_1887 = new ArrayList<>();
    public List<String> field_1846 = new ArrayList<>();

    private final Path file;

    public class_315(Path file) {
        this.file = file;
        try {
            if (Files.exists(file)) {
                for (String line : Files.readAllLines(file)) {
                    if (line.startsWith("resourcePacks:")) {
                        field_1887 = read(line.substring("resourcePacks:".length()));
                    } else if (line.startsWith("incompatibleResourcePacks:")) {
                        field_1846 = read(line.substring("incompatibleResourcePacks:".length()));
                    }
                }
            }
        } catch (IOException e) {
            // Throws here, where Minecraft's GameOptions logs a failed load and carries on with
            // defaults.
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> read(String json) {
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
    }

    public void method_1640() {
        try {
            Files.createDirectories(file.getParent());
            // Writes only the two pack lists and drops every other line of options.txt, where
            // Minecraft writes all of its options.
            Files.write(file, List.of("resourcePacks:" + GSON.toJson(field_1887), "incompatibleResourcePacks:" + GSON.toJson(field_1846)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
