/*
 * Builds and toggles three generated resource packs that repaint the game's textures with one
 * glitch image. ensureGenerated writes each zip into the game's resourcepacks folder by reading
 * each PNG under textures/ from the loaded resources and tiling the glitch image over a canvas of
 * the same size. enableGlitchPack then swaps the matching "file/" profile into the enabled list,
 * removing the other two first. disableGlitchPacks and the start-up cleanup take all three out of
 * the enabled lists and options and delete the zips, resetting generated so the next enable builds
 * them again.
 */
package com.garmera.bluebrine.client.glitch;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.network.GlitchPackets;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_3298;

public class GlitchResourcePackManager {

    private static final String LAPIS_PACK = "bluebrine_lapis_glitch.zip";
    private static final String DISTORTED_PACK = "bluebrine_distorted_glitch.zip";
    private static final String BLOOD_PACK = "bluebrine_blood_glitch.zip";

    /**
     * True after a build; together with the lapis zip being present, it lets ensureGenerated skip
     * rebuilding.
     */
    private static boolean generated = false;
    /**
     * Last type passed to enableGlitchPack, or 0 after disable or cleanup; isActive reads it so
     * ClientGlitchState can tell a pack may still be on.
     */
    private static int activeType = 0;

    /**
     * All failures are swallowed, so client start continues even if cleanup fails. The pack files
     * are deleted even if disabling the profiles fails.
     */
    public static void cleanupOnClientStart(class_310 client) {
        try {
            // The flags are reset first, so even if the rest fails, the next enable rebuilds the
            // packs.
            activeType = 0;
            generated = false;

            try {
                disableProfiles(client);
            } finally {
                deletePackFiles();
            }
        } catch (Exception ignored) {
        }
    }

    public static void enableGlitchPack(class_310 client, int type) {
        try {
            ensureGenerated(client);

            // Set before the file lookup, so an unknown type still counts as active and a later
            // clear still runs disableGlitchPacks. If generation throws, this line is skipped and
            // the old type stays.
            activeType = type;

            String fileName = getPackFileName(type);

            if (fileName == null) {
                return;
            }

            enablePack(client, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void disableGlitchPacks(class_310 client) {
        try {
            activeType = 0;
            // The files are about to be deleted, so the next enable must regenerate them.
            generated = false;

            disableProfiles(client);

            try {
                // Delete the pack files only once the resource reload has finished using them
                client.method_1521().thenRun(GlitchResourcePackManager::deletePackFiles);
            } catch (Throwable ignored) {
                // If scheduling fails, the files are deleted straight away.
                deletePackFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isActive() {
        return activeType != 0;
    }

    private static void enablePack(class_310 client, String fileName) {
        class_3283 manager = client.method_1520();

        manager.method_14445();

        // Copied into an ArrayList so the list can be edited before method_14447 writes it back.
        List<String> enabled = new ArrayList<>(manager.method_29210());

        // All three glitch names come out before the new one goes in at the end, e.g. [A,
        // file/bluebrine_lapis_glitch.zip] becomes [A, file/bluebrine_blood_glitch.zip] when
        // switching to blood.
        removeGlitchProfiles(enabled);

        String profileName = "file/" + fileName;

        if (!enabled.contains(profileName)) {
            enabled.add(profileName);
        }

        manager.method_14447(enabled);

        // The method_1521 result is not waited on here, and any failure is ignored; the enabled
        // list above is already set.
        try {
            client.method_1521();
        } catch (Throwable ignored) {
        }
    }

    private static void disableProfiles(class_310 client) {
        class_3283 manager = client.method_1520();

        manager.method_14445();

        List<String> enabled = new ArrayList<>(manager.method_29210());

        removeGlitchProfiles(enabled);

        manager.method_14447(enabled);

        // Besides the manager, the three names are removed from the two option collections in
        // field_1690 and method_1640 is called; errors in this part are ignored.
        try {
            client.field_1690.field_1887.remove("file/" + LAPIS_PACK);
            client.field_1690.field_1887.remove("file/" + DISTORTED_PACK);
            client.field_1690.field_1887.remove("file/" + BLOOD_PACK);

            client.field_1690.field_1846.remove("file/" + LAPIS_PACK);
            client.field_1690.field_1846.remove("file/" + DISTORTED_PACK);
            client.field_1690.field_1846.remove("file/" + BLOOD_PACK);

            client.field_1690.method_1640();
        } catch (Throwable ignored) {
        }
    }

    private static void removeGlitchProfiles(List<String> enabled) {
        // List.remove(Object) drops only the first match, so a name listed twice would leave one
        // copy.
        enabled.remove("file/" + LAPIS_PACK);
        enabled.remove("file/" + DISTORTED_PACK);
        enabled.remove("file/" + BLOOD_PACK);
    }

    private static void ensureGenerated(class_310 client) throws Exception {
        // Only the lapis zip is checked; the other two files are not looked at before skipping.
        if (generated && Files.exists(getResourcePackDir().resolve(LAPIS_PACK))) {
            return;
        }

        Path resourcePackDir = getResourcePackDir();
        Files.createDirectories(resourcePackDir);

        // Old zips are deleted before writing, so no zip from an earlier build is left beside the
        // new ones.
        deletePackFiles();

        generatePack(
                client,
                resourcePackDir.resolve(LAPIS_PACK),
                new class_2960(Bluebrine.MOD_ID, "textures/glitch/lapis.png"),
                "Lapis Glitch"
        );

        generatePack(
                client,
                resourcePackDir.resolve(DISTORTED_PACK),
                new class_2960(Bluebrine.MOD_ID, "textures/glitch/distorted.png"),
                "Distorted Glitch"
        );

        generatePack(
                client,
                resourcePackDir.resolve(BLOOD_PACK),
                new class_2960(Bluebrine.MOD_ID, "textures/glitch/blood.png"),
                "Blood Glitch"
        );

        // Set even when a generatePack call returned early for a missing source image, in which
        // case that type's zip does not exist.
        generated = true;
    }

    private static void generatePack(
            class_310 client,
            Path output,
            class_2960 sourceTextureId,
            String description
    ) throws Exception {
        BufferedImage sourceImage = readImage(client, sourceTextureId);

        // Without a readable source image, no zip is written for this type.
        if (sourceImage == null) {
            return;
        }

        // The zip stream is closed by try-with-resources before the file is hidden.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(output))) {
            writeTextEntry(
                    zip,
                    "pack.mcmeta",
                    "{\n" +
                            "  \"pack\": {\n" +
                            "    \"pack_format\": 6,\n" +
                            "    \"description\": \"Bluebrine " + description + "\"\n" +
                            "  }\n" +
                            "}\n"
            );

            // Lists the PNGs found under the textures folder across the loaded resources; each one
            // that passes shouldReplace and loads gets a replacement entry at the same path, the
            // glitch source texture included.
            Collection<class_2960> textures = client.method_1478().method_14488(
                    "textures",
                    path -> path.endsWith(".png")
            );

            // Replace every loaded texture with the source image tiled to the same size
            for (class_2960 id : textures) {
                if (!shouldReplace(id)) {
                    continue;
                }

                // The original is read only for its width and height; textures that fail to load
                // are skipped.
                BufferedImage original = readImage(client, id);

                if (original == null) {
                    continue;
                }

                BufferedImage replacement = createReplacement(
                        sourceImage,
                        original.getWidth(),
                        original.getHeight()
                );

                // Example: if method_12836 gives bluebrine and method_12832 gives
                // textures/glitch/lapis.png, the entry is
                // assets/bluebrine/textures/glitch/lapis.png.
                String entryPath = "assets/" + id.method_12836() + "/" + id.method_12832();
                writeImageEntry(zip, entryPath, replacement);
            }
        }

        tryMakeHidden(output);
    }

    private static boolean shouldReplace(class_2960 id) {
        String path = id.method_12832();

        // Repeats the .png filter used when listing and also requires the textures/ prefix.
        return path.startsWith("textures/") && path.endsWith(".png");
    }

    private static BufferedImage readImage(class_310 client, class_2960 id) {
        // Any failure, such as a missing resource, yields null; ImageIO.read also returns null
        // when no reader understands the data.
        try {
            class_3298 resource = client.method_1478().method_14486(id);

            try (InputStream stream = resource.method_14482()) {
                return ImageIO.read(stream);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static BufferedImage createReplacement(BufferedImage source, int width, int height) {
        BufferedImage image = new BufferedImage(
                width,
                height,
                BufferedImage.TYPE_INT_ARGB
        );

        Graphics2D graphics = image.createGraphics();

        // Tiles from the top-left corner, and tiles crossing the right or bottom edge are clipped.
        // Example: a 20-pixel-wide target with an 8-pixel source draws at x 0, 8 and 16, the last
        // tile cut to 4 pixels.
        for (int x = 0; x < width; x += source.getWidth()) {
            for (int y = 0; y < height; y += source.getHeight()) {
                graphics.drawImage(source, x, y, null);
            }
        }

        graphics.dispose();

        return image;
    }

    private static void writeTextEntry(ZipOutputStream zip, String path, String text) throws Exception {
        ZipEntry entry = new ZipEntry(path);

        zip.putNextEntry(entry);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static void writeImageEntry(ZipOutputStream zip, String path, BufferedImage image) throws Exception {
        ZipEntry entry = new ZipEntry(path);

        zip.putNextEntry(entry);

        // The PNG is encoded fully in memory first, then written as this entry's bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ImageIO.write(image, "png", output);

        zip.write(output.toByteArray());
        zip.closeEntry();
    }

    private static String getPackFileName(int type) {
        if (type == GlitchPackets.LAPIS) {
            return LAPIS_PACK;
        }

        if (type == GlitchPackets.DISTORTED) {
            return DISTORTED_PACK;
        }

        if (type == GlitchPackets.BLOOD) {
            return BLOOD_PACK;
        }

        // Unknown types map to null, which enableGlitchPack treats as nothing to enable.
        return null;
    }

    private static Path getResourcePackDir() {
        // The zips live in the game directory's resourcepacks folder; each one's profile name is
        // "file/" plus its file name.
        return FabricLoader.getInstance()
                .getGameDir()
                .resolve("resourcepacks");
    }

    private static void deletePackFiles() {
        tryDelete(getResourcePackDir().resolve(LAPIS_PACK));
        tryDelete(getResourcePackDir().resolve(DISTORTED_PACK));
        tryDelete(getResourcePackDir().resolve(BLOOD_PACK));
    }

    private static void tryDelete(Path path) {
        try {
            // deleteIfExists turns a missing file into a no-op, and other errors are swallowed.
            Files.deleteIfExists(path);
        } catch (Exception ignored) {
        }
    }

    private static void tryMakeHidden(Path path) {
        try {
            // The dos:hidden attribute exists only on file systems with DOS attributes; elsewhere
            // setAttribute throws and the file stays visible.
            Files.setAttribute(path, "dos:hidden", true);
        } catch (Exception ignored) {
        }
    }
}
