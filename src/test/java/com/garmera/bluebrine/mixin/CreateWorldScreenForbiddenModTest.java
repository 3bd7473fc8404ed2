package com.garmera.bluebrine.mixin;

import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.button;
import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.labels;
import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.garmera.bluebrine.state.BluebrineActivation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_525;

import org.junit.jupiter.api.Test;

class CreateWorldScreenForbiddenModTest {
    @Test
    void withAnotherModTheButtonIsUnavailableAndDoesNothing() throws IOException {
        Path game = Files.createTempDirectory("bluebrine-game");
        Path jar = Files.createDirectories(game.resolve("mods")).resolve("other.jar");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(jar))) {
            zip.putNextEntry(new ZipEntry("fabric.mod.json"));
            zip.write("{\"id\": \"othermod\"}".getBytes(StandardCharsets.UTF_8));
        }
        class_310 client = new class_310(game);
        FabricLoaderImpl.launch(game, true);

        class_525 screen = new class_525();
        client.openScreen(screen);
        press(screen, "More World Options", 1);
        screen.method_25393();
        class_4185 bluebrine = button(screen, "Bluebrine");
        assertEquals("Bluebrine: unavailable", bluebrine.method_25369().getString());

        // Pressed, it turns nothing on and locks nothing.
        bluebrine.method_25306();
        screen.method_25393();
        assertFalse(BluebrineActivation.isRequestedFromCreateWorldScreen());
        assertEquals(List.of(), labels(screen, false));
        assertEquals("Difficulty: Normal", button(screen, "Difficulty").method_25369().getString());
    }
}
