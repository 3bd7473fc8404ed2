/*
 * Drives one client session through five ordered tests that share the static game folder, client
 * and server player, so each test sees what the earlier ones left behind. The boot plants leftover
 * glitch packs and an options.txt that still enables them. The tests then check start-up clean-up,
 * that a normal frame binds the atlas and then the entity texture, the look-at packet, the glitch
 * freeze with its overlay and tiled textures, and clean-up on disconnect. Helpers read the last
 * bound textures, served resource images, window pixels and the resourcepacks folder.
 */
package com.garmera.bluebrine.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.client.glitch.GlitchTextureOverride;
import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.registry.ModEntities;
import com.garmera.bluebrine.registry.ModSounds;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One client session, in order: start-up, look-at, glitch, disconnect. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientGlitchTest {
    /**
     * Both glitch zip names are written empty by boot, and every pack-folder check expects neither
     * of them to remain.
     */
    private static final String LAPIS = "bluebrine_lapis_glitch.zip";
    private static final String BLOOD = "bluebrine_blood_glitch.zip";
    /**
     * A normal frame ends by binding ATLAS and then TEXTURE; lastBound is compared against this
     * pair.
     */
    private static final class_2960 ATLAS = new class_2960("minecraft", "textures/atlas/blocks.png");
    private static final class_2960 TEXTURE = new class_2960("bluebrine", "textures/entity/bluebrine.png");

    private static Path game;
    private static class_310 client;
    private static class_3222 serverPlayer;

    @BeforeAll
    static void boot() throws IOException {
        // Leftovers of an earlier run that ended without a disconnect, beside a pack of the player's.
        game = TestGame.newGameDir();
        // Three zero-byte files; only "other.zip" belongs to the player and is expected to survive
        // start-up.
        for (String zip : List.of(LAPIS, BLOOD, "other.zip")) {
            Files.write(Files.createDirectories(game.resolve("resourcepacks")).resolve(zip), new byte[0]);
        }
        // Enables all three packs and marks the blood pack incompatible;
        // leftoverGlitchPacksAreRemovedAtStart expects both lists trimmed to other.zip.
        Files.write(game.resolve("options.txt"), List.of(
                "resourcePacks:[\"file/other.zip\",\"file/" + LAPIS + "\",\"file/" + BLOOD + "\"]",
                "incompatibleResourcePacks:[\"file/" + BLOOD + "\"]"));
        TestGame.launch(game, true);
        client = class_310.method_1551();
        // The first player in the integrated server's list; tests spawn entities in its world and
        // send glitch packets through it.
        serverPlayer = client.startIntegratedServer("world", 1L, class_1934.field_9215, class_1267.field_5802, false)
                .method_3760().method_14571().get(0);
    }

    @Test
    @Order(2)
    void leftoverGlitchPacksAreRemovedAtStart() throws IOException {
        // packFiles sorts the names, so this single-element list means both glitch zips were
        // deleted and other.zip was kept.
        assertEquals(List.of("other.zip"), packFiles());
        // Copying to a List makes the order count: "vanilla" must come first, followed by
        // other.zip.
        assertEquals(List.of("vanilla", "file/other.zip"), List.copyOf(client.method_1520().method_29210()));
        // The whole options.txt must be exactly these two lines after start-up.
        assertEquals(List.of("resourcePacks:[\"file/other.zip\"]", "incompatibleResourcePacks:[]"),
                Files.readAllLines(game.resolve("options.txt")));
    }

    @Test
    @Order(1)
    void frameBindsTheTextureTheEntityRendererGives() throws IOException {
        class_3218 world = serverPlayer.method_14220();
        BluebrineEntity entity = ModEntities.BLUEBRINE.method_5883(world);
        // Eight blocks along +Z from the player, at y 64, with yaw and pitch 0.
        entity.method_5808(serverPlayer.method_23317(), 64, serverPlayer.method_23321() + 8, 0, 0);
        world.method_8649(entity);
        // One frame is enough for lastBound to show the textures bound while drawing the entity.
        client.render();

        assertEquals(List.of(ATLAS, TEXTURE), lastBound());
        // Before any glitch, the served entity texture is 64 wide; the glitch test later checks
        // that the tiled copy keeps 64 rows.
        assertEquals(64, image(TEXTURE).getWidth());
    }

    @Test
    @Order(4)
    void glitchFreezesShowsItsOverlayThenTurnsTheTexturesToIt() throws IOException {
        class_746 player = client.field_1724;
        player.field_6031 = 30.0F;
        player.field_5965 = 10.0F;
        // Each packet restarts the freeze with the overlay of its type; blood comes last and stays.
        int[] base = {0, 0xDD1028AA, 0xEE000000, 0xDDA00000};
        // type indexes base directly, so base[0] is never read.
        for (int type = 1; type <= 3; type++) {
            GlitchPackets.sendGlitch(serverPlayer, type);
            client.tick();
            client.render();
            long covered = pixels(base[type]);
            // The overlay colour must cover more than half the window but not all of it; in a
            // 1000-pixel window the count must fall between 501 and 999.
            assertTrue(covered > pixels().length / 2 && covered < pixels().length, "overlay of type " + type);
        }
        // At least one recorded sound must be ModSounds.GLITCH played at volume 2.0.
        assertTrue(client.field_1687.getSounds().stream().anyMatch(s -> s.sound() == ModSounds.GLITCH && s.volume() == 2.0F));

        // The player turns, runs and holds every movement key: the next frozen tick undoes it all.
        player.field_6031 = 90.0F;
        player.field_5965 = -20.0F;
        player.method_18800(0.3, 0.4, 0.0);
        keys().forEach(key -> key.method_23481(true));
        client.tick();
        assertEquals(List.of(30.0F, 10.0F, 0.0), List.of(player.field_6031, player.field_5965, player.getVelocity().method_1026(player.getVelocity())));
        // All seven bindings from keys() must be released after the frozen tick.
        assertTrue(keys().noneMatch(class_304::isPressed));

        tick(57);
        assertEquals(List.of("other.zip"), packFiles());
        // Tick 60 ends the freeze: the overlay is gone, so every pixel equals 0, and the blood
        // pack is written and enabled.
        tick(1);
        client.render();
        assertEquals(pixels().length, pixels(0));
        assertTrue(client.method_1520().method_29210().contains("file/" + BLOOD));
        // The enabled pack serves every texture as the glitch image tiled to its size.
        BufferedImage blood = image(new class_2960("bluebrine", "textures/glitch/blood.png"));
        BufferedImage tiled = image(TEXTURE);
        assertEquals(64, tiled.getHeight());
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Each pixel must repeat the tile; for example, (37, 50) must equal the blood
                // pixel at (5, 2).
                assertEquals(blood.getRGB(x % 16, y % 16), tiled.getRGB(x, y));
            }
        }

        // The frame's atlas is redirected to the glitch texture; the mod's own, GUI, font and misc textures are not.
        assertEquals(List.of(new class_2960("bluebrine", "textures/glitch/blood.png"), TEXTURE), lastBound());
        // Each of these vanilla ids must come back from redirectTexture unchanged.
        Stream.of("gui/widgets", "font/ascii", "misc/vignette")
                .map(path -> new class_2960("minecraft", "textures/" + path + ".png"))
                .forEach(id -> assertEquals(id, GlitchTextureOverride.redirectTexture(id)));
    }

    @Test
    @Order(3)
    void lookAtTurnsTheViewTowardsThePoint() {
        class_746 player = client.field_1724;
        // One block east and one block above the eyes: yaw -90, pitch -45.
        GlitchPackets.sendLookAtBluebrine(serverPlayer, player.method_23317() + 1, player.method_23320() + 1, player.method_23321());
        // One client tick is enough for the look-at packet to be handled.
        client.tick();

        // Both pairs of rotation fields must hold the same yaw and pitch after that single tick.
        assertEquals(List.of(-90.0F, -45.0F, -90.0F, -45.0F),
                List.of(player.field_6031, player.field_5965, player.field_5982, player.field_6004));
    }

    /**
     * Runs last, so the blood pack enabled by the glitch test is still on when it starts.
     */
    @Test
    @Order(5)
    void disconnectEndsTheGlitchAndDeletesItsPacks() throws IOException {
        // A new freeze is running when the player leaves with the blood pack on.
        GlitchPackets.sendGlitch(serverPlayer, GlitchPackets.LAPIS);
        // The tick lets the lapis packet be handled, so a freeze is under way at the moment of
        // disconnect.
        client.tick();
        client.disconnect();
        // Disconnect must delete the glitch zips and drop the blood pack, leaving vanilla and
        // other.zip.
        assertEquals(List.of("other.zip"), packFiles());
        assertEquals(List.of("vanilla", "file/other.zip"), List.copyOf(client.method_1520().method_29210()));

        client.joinWorld(serverPlayer);
        client.field_1724.field_6031 = 45.0F;
        // The same 60 ticks that ended the earlier freeze: here yaw, bound textures and pack files
        // must all stay normal, so the lapis glitch did not carry over the rejoin.
        tick(60);
        client.render();
        assertEquals(45.0F, client.field_1724.field_6031);
        assertEquals(List.of(ATLAS, TEXTURE), lastBound());
        assertEquals(List.of("other.zip"), packFiles());
        BufferedImage own = ImageIO.read(ClientGlitchTest.class.getResourceAsStream("/assets/bluebrine/textures/entity/bluebrine.png"));
        BufferedImage served = image(TEXTURE);
        // Compares all 64×64 ARGB values, in order, between the jar's own image and the served
        // one.
        assertEquals(Arrays.toString(own.getRGB(0, 0, 64, 64, null, 0, 64)), Arrays.toString(served.getRGB(0, 0, 64, 64, null, 0, 64)));
    }

    private static List<class_2960> lastBound() {
        List<class_2960> bound = client.getTextureManager().getBound();
        // Returns the last two bound ids; subList throws if fewer than two textures were bound.
        return bound.subList(bound.size() - 2, bound.size());
    }

    private static BufferedImage image(class_2960 id) throws IOException {
        // Reads the resource as currently served, so an enabled glitch pack's replacement is what
        // comes back.
        return ImageIO.read(client.method_1478().method_14486(id).method_14482());
    }

    private static Stream<class_304> keys() {
        class_315 o = client.field_1690;
        // The same seven bindings are pressed and then checked by the glitch test.
        return Stream.of(o.field_1894, o.field_1881, o.field_1913, o.field_1849, o.field_1903, o.field_1832, o.field_1867);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    private static int[] pixels() {
        BufferedImage image = client.method_22683().getImage();
        // Row-major ARGB of the whole window image, with a scan width equal to its width.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    private static long pixels(int argb) {
        // Counts exact matches, alpha included.
        return Arrays.stream(pixels()).filter(p -> p == argb).count();
    }

    private static List<String> packFiles() throws IOException {
        // The stream is closed by try-with-resources; names are sorted so the comparisons do not
        // depend on listing order.
        try (Stream<Path> files = Files.list(game.resolve("resourcepacks"))) {
            return files.map(p -> p.getFileName().toString()).sorted().toList();
        }
    }
}
