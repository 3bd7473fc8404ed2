// Stand-in for Minecraft 1.16.5: ResourceManager (class_3300), serving assets/<namespace>/<path> from the enabled pack zips, then the class path.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A class here, where Minecraft's ResourceManager is an interface.
 */
public class class_3300 {
    private List<Path> packs = List.of();

    /** What a resource reload leaves: the zips of the enabled packs, the last of which wins. */
    public void reload(List<Path> packs) {
        this.packs = List.copyOf(packs);
    }

    public class_3298 method_14486(class_2960 id) throws IOException {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        for (int i = packs.size() - 1; i >= 0; i--) {
            // A pack that is gone or is no zip serves nothing.
            try (ZipFile zip = new ZipFile(packs.get(i).toFile())) {
                ZipEntry entry = zip.getEntry(path);
                if (entry != null) {
                    return new class_3298(new ByteArrayInputStream(zip.getInputStream(entry).readAllBytes()));
                }
            } catch (IOException ignored) {
            }
        }
        InputStream stream = class_3300.class.getClassLoader().getResourceAsStream(path);
        if (stream == null) {
            throw new FileNotFoundException(id.toString());
        }
        return new class_3298(stream);
    }

    /** Every asset whose path (after the namespace) starts with prefix and passes the filter on its file name. */
    public Collection<class_2960> method_14488(String prefix, Predicate<String> filter) {
        List<class_2960> result = new ArrayList<>();
        try {
            // Lists assets from the class path only, leaving out the enabled pack zips that
            // method_14486 reads, where Minecraft lists from every loaded pack.
            for (URL url : Collections.list(class_3300.class.getClassLoader().getResources("assets"))) {
                List<String> entries = new ArrayList<>();
                if (url.getProtocol().equals("jar")) {
                    for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                        entries.add(entry.getName().substring("assets/".length()));
                    }
                } else {
                    Path root = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(p -> entries.add(root.relativize(p).toString().replace('\\', '/')));
                    }
                }
                for (String entry : entries) {
                    int slash = entry.indexOf('/');
                    if (slash > 0 && entry.startsWith(prefix + "/", slash + 1) && filter.test(entry.substring(entry.lastIndexOf('/') + 1))) {
                        result.add(new class_2960(entry.substring(0, slash), entry.substring(slash + 1)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
