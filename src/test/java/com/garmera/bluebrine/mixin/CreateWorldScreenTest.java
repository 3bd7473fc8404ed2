/*
 * Boots one client and drives the Create World and LAN screens through their buttons and text
 * fields. Pressing Bluebrine forces and locks the settings, pressing again unlocks them, and a
 * world created with it on starts active; the LAN screen is forced only while such a world runs.
 * The static helpers find buttons by label substring, list labels by active state and type into
 * fields; CreateWorldScreenForbiddenModTest reuses them. After each test, leave disconnects and
 * stops a server only if one was started.
 */
package com.garmera.bluebrine.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_436;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreateWorldScreenTest {
    private static class_310 client;
    /**
     * Set only by tests that start a world; null makes leave skip the disconnect.
     */
    private MinecraftServer server;

    @BeforeAll
    static void boot() {
        TestGame.boot(true);
        client = class_310.method_1551();
    }

    @AfterEach
    void leave() {
        if (server != null) {
            client.disconnect();
            server.stop();
        }
    }

    @Test
    void bluebrineButtonForcesAndLocksTheSettingsAndTheWorldStartsActive() {
        class_525 screen = new class_525();
        client.openScreen(screen);
        class_4185 bluebrine = button(screen, "Bluebrine");
        // The button is not visible on a fresh screen; it becomes visible after the settings are
        // changed and one screen tick runs.
        assertFalse(bluebrine.field_22764);
        press(screen, "Game Mode", 2);
        press(screen, "Difficulty", 1);
        press(screen, "Allow Cheats", 1);
        press(screen, "More World Options", 1);
        press(screen, "Generate Structures", 1);
        press(screen, "World Type", 1);
        // Both fields accept typing at first: the name becomes "New World7" and the seed "7".
        assertEquals(List.of("New World7", "7"), typeInFields(screen));
        screen.method_25393();
        assertTrue(bluebrine.field_22764);

        assertTrue(bluebrine.click());
        assertEquals(List.of("Game Mode: Survival", "Difficulty: Peaceful", "Allow Cheats: OFF", "Data Packs", "Game Rules",
                "Generate Structures: ON", "World Type: Default", "Import Settings"), labels(screen, false));
        // Only the settings are locked; Bonus Chest, Done, create, cancel and the Bluebrine button
        // itself stay active.
        assertEquals(List.of("Bonus Chest: OFF", "Done", "Create New World", "Cancel", "Bluebrine: ON"), labels(screen, true));
        // The seed is reset and locked; the hidden world name keeps what was typed.
        assertEquals(List.of("New World77", ""), typeInFields(screen));

        // A second click unlocks everything, and the emptied seed field takes typing again, giving
        // "7".
        assertTrue(bluebrine.click());
        assertEquals(List.of(), labels(screen, false));
        assertEquals(List.of("New World777", "7"), typeInFields(screen));

        bluebrine.click();
        // Bluebrine is on again; Done and a tick bring back the main view, where child 0 is the
        // world name field.
        press(screen, "Done", 1);
        screen.method_25393();
        ((class_342) screen.method_25396().get(0)).method_1852("Bluebrine World");
        press(screen, "Create New World", 1);
        server = client.getServer();
        // The world created with the button on starts active.
        assertTrue(BluebrineActivation.isActive());
    }

    @Test
    void lanScreenIsForcedAndLockedOnlyWhileActive() {
        class_436 lan = new class_436(null);
        client.openScreen(lan);
        // Without an active world, one press gives Spectator and cheats ON, and reopening the
        // screen keeps both.
        press(lan, "Game Mode", 1);
        press(lan, "Allow Cheats", 1);
        client.openScreen(lan);
        assertEquals(List.of("Game Mode: Spectator", "Allow Cheats: ON", "Start LAN World", "Cancel"), labels(lan, true));

        // The same screen built again (a resize) once a Bluebrine world runs.
        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        server = client.startIntegratedServer("lan", 1L, class_1934.field_9215, class_1267.field_5802, false);
        client.openScreen(lan);
        // The same screen reopened during an active world shows these two buttons forced to
        // Survival and OFF, and inactive.
        assertEquals(List.of("Game Mode: Survival", "Allow Cheats: OFF"), labels(lan, false));
    }

    /** Clicks by the user, which only a visible, active button takes. */
    static void press(class_437 screen, String label, int times) {
        for (int i = 0; i < times; i++) {
            // Fails with the label as the message if the button refuses the click.
            assertTrue(button(screen, label).click(), label);
        }
    }

    static class_4185 button(class_437 screen, String label) {
        // The first child whose label contains the text, so "Bluebrine" also matches "Bluebrine:
        // ON"; throws when there is none.
        return screen.method_25396().stream().filter(c -> c instanceof class_4185 b && b.method_25369().getString().contains(label))
                .map(c -> (class_4185) c).findFirst().orElseThrow();
    }

    static List<String> labels(class_437 screen, boolean active) {
        // Labels in child order, keeping only buttons whose field_22763 equals active.
        return screen.method_25396().stream().filter(c -> c instanceof class_4185 b && b.field_22763 == active)
                .map(c -> ((class_4185) c).method_25369().getString()).toList();
    }

    /** Types 7 into every text field, which only an editable field takes. */
    static List<String> typeInFields(class_437 screen) {
        // peek writes "7" into each field before its text is read; toList is what makes the stream
        // run.
        return screen.method_25396().stream().filter(c -> c instanceof class_342).map(c -> (class_342) c)
                .peek(f -> f.write("7")).map(class_342::getText).toList();
    }
}
