// Stand-in for Minecraft 1.16.5: ResourcePackManager (class_3283), the built-in pack and the zips in <game>/resourcepacks as "file/<name>".
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

public class class_3283 {
    private final Path directory;
    private final Set<String> profiles = new LinkedHashSet<>();
    private final List<String> enabled = new ArrayList<>(List.of("vanilla"));

    public class_3283(Path directory) {
        this.directory = directory;
    }

    public void method_14445() {
        profiles.clear();
        profiles.add("vanilla");
        if (Files.isDirectory(directory)) {
            try (Stream<Path> files = Files.list(directory)) {
                files.filter(p -> p.toString().endsWith(".zip")).sorted().forEach(p -> profiles.add("file/" + p.getFileName()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        enabled.retainAll(profiles);
    }

    /** The zips of the enabled "file/" profiles, in order. */
    public List<Path> getEnabledFiles() {
        return enabled.stream().filter(name -> name.startsWith("file/")).map(name -> directory.resolve(name.substring(5))).toList();
    }

    public Collection<String> method_29210() {
        return new ArrayList<>(enabled);
    }

    /** Names that are not a scanned profile are left out, as the game does. */
    public void method_14447(Collection<String> names) {
        enabled.clear();
        for (String name : names) {
            if (profiles.contains(name) && !enabled.contains(name)) {
                enabled.add(name);
            }
        }
    }
}
