// Stand-in for Minecraft 1.16.5: PersistentStateManager (class_26), one <id>.json file a state in the world's data folder.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Supplier<T> factory, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            state = factory.get();
            Path file = directory.resolve(id + ".json");
            if (Files.exists(file)) {
                try {
                    state.method_77(class_2487.fromJson(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
                } catch (IOException e) {
                    // A read error is thrown here; Minecraft logs it and starts from a fresh
                    // state.
                    throw new UncheckedIOException(e);
                }
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    public void save() {
        for (Map.Entry<String, class_18> e : loaded.entrySet()) {
            if (!e.getValue().isDirty()) {
                continue;
            }
            try {
                Files.createDirectories(directory);
                // The state's tag is the whole file; Minecraft nests it under a data key beside a
                // data version.
                String json = e.getValue().method_75(new class_2487()).toJson().toString();
                Files.write(directory.resolve(e.getKey() + ".json"), json.getBytes(StandardCharsets.UTF_8));
                e.getValue().setDirty(false);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }
}
