/*
 * With an extra mod jar in the game folder, the Create World screen's Bluebrine button reads
 * unavailable. Pressing it neither sets the activation request nor locks any setting, which is
 * checked through the helpers shared with CreateWorldScreenTest.
 */
package com.garmera.bluebrine.mixin;

import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.button;
import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.labels;
import static com.garmera.bluebrine.mixin.CreateWorldScreenTest.press;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_525;

import org.junit.jupiter.api.Test;

class CreateWorldScreenForbiddenModTest {
    @Test
    void withAnotherModTheButtonIsUnavailableAndDoesNothing() {
        Path game = TestGame.newGameDir();
        // The jar must be in place before launch for the loader to find it.
        TestGame.addMod(game, "othermod");
        TestGame.launch(game, true);
        class_310 client = class_310.method_1551();

        class_525 screen = new class_525();
        client.openScreen(screen);
        press(screen, "More World Options", 1);
        // One screen tick, after which the Bluebrine button is expected to be present and
        // labelled.
        screen.method_25393();
        class_4185 bluebrine = button(screen, "Bluebrine");
        assertEquals("Bluebrine: unavailable", bluebrine.method_25369().getString());

        // Pressed, it turns nothing on and locks nothing.
        bluebrine.method_25306();
        screen.method_25393();
        assertFalse(BluebrineActivation.isRequestedFromCreateWorldScreen());
        assertEquals(List.of("Bluebrine: unavailable"), labels(screen, false));
        // Still Normal, since pressing the button forced nothing.
        assertEquals("Difficulty: Normal", button(screen, "Difficulty").method_25369().getString());
    }
}
