// Stand-in for Minecraft 1.16.5: CreateWorldScreen (class_525), with the English game's cycling buttons and its More World Options page.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class class_525 extends class_437 {
    private static final String[] GAME_MODES = {"Survival", "Hardcore", "Creative"};
    private static final String[] DIFFICULTIES = {"Peaceful", "Easy", "Normal", "Hard"};
    private static final String[] WORLD_TYPES = {"Default", "Superflat", "Large Biomes", "Amplified"};

    private int gameMode = 0;
    private int difficulty = 2;
    private boolean cheats = false;
    private boolean structures = true;
    private int worldType = 0;
    private boolean bonusChest = false;
    private boolean moreOptions = false;
    private String worldName = "New World";
    private String seed = "";

    private final List<class_339> mainPage = new ArrayList<>();
    private final List<class_339> moreOptionsPage = new ArrayList<>();
    private class_342 nameField;
    private class_342 seedField;
    private class_4185 moreOptionsButton;

    public class_525() {
        super(new class_2585("Create New World"));
    }

    @Override
    protected void method_25426() {
        mainPage.clear();
        moreOptionsPage.clear();
        int x = field_22789 / 2 - 155;
        nameField = page(mainPage, new class_342(x, 60, 200, 20, new class_2585("World Name")));
        nameField.method_1852(worldName);
        page(mainPage, button(x, 100, () -> "Game Mode: " + GAME_MODES[gameMode], b -> gameMode = (gameMode + 1) % GAME_MODES.length));
        page(mainPage, button(x + 160, 100, () -> "Difficulty: " + DIFFICULTIES[difficulty], b -> difficulty = (difficulty + 1) % DIFFICULTIES.length));
        page(mainPage, button(x, 151, () -> "Allow Cheats: " + onOff(cheats), b -> cheats = !cheats));
        // Data Packs and Game Rules do nothing here, while Minecraft opens their own screens.
        page(mainPage, button(x + 160, 151, () -> "Data Packs", b -> { }));
        page(mainPage, button(x, 185, () -> "Game Rules", b -> { }));
        seedField = page(moreOptionsPage, new class_342(x, 60, 308, 20, new class_2585("Seed for the world generator")));
        seedField.method_1852(seed);
        page(moreOptionsPage, button(x, 100, () -> "Generate Structures: " + onOff(structures), b -> structures = !structures));
        page(moreOptionsPage, button(x + 160, 100, () -> "World Type: " + WORLD_TYPES[worldType], b -> worldType = (worldType + 1) % WORLD_TYPES.length));
        page(moreOptionsPage, button(x, 151, () -> "Bonus Chest: " + onOff(bonusChest), b -> bonusChest = !bonusChest));
        // Import Settings does nothing here, unlike Minecraft.
        page(moreOptionsPage, button(x + 160, 185, () -> "Import Settings", b -> { }));
        moreOptionsButton = method_25411(button(field_22789 / 2 - 75, 187, () -> moreOptions ? "Done" : "More World Options...", b -> setMoreOptions(!moreOptions)));
        method_25411(button(x, field_22790 - 28, () -> "Create New World", b -> createLevel()));
        // Cancel closes to no screen here, while Minecraft returns to the screen that opened this
        // one.
        method_25411(button(x + 160, field_22790 - 28, () -> "Cancel", b -> field_22787.openScreen(null)));
        setMoreOptions(moreOptions);
    }

    @Override
    public void method_25393() {
        super.method_25393();
    }

    private <T extends class_339> T page(List<class_339> page, T widget) {
        page.add(widget);
        return method_25411(widget);
    }

    private class_4185 button(int x, int y, java.util.function.Supplier<String> label, class_4185.class_4241 action) {
        return new class_4185(x, y, 150, 20, new class_2585(label.get()), b -> {
            action.onPress(b);
            b.method_25355(new class_2585(label.get()));
        });
    }

    private static String onOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    private void setMoreOptions(boolean open) {
        moreOptions = open;
        mainPage.forEach(w -> w.field_22764 = !open);
        moreOptionsPage.forEach(w -> w.field_22764 = open);
        moreOptionsButton.method_25355(new class_2585(open ? "Done" : "More World Options..."));
    }

    private void createLevel() {
        worldName = nameField.getText();
        seed = seedField.getText();
        long seedValue;
        if (seed.isEmpty()) {
            seedValue = new Random().nextLong();
        } else {
            try {
                seedValue = Long.parseLong(seed);
            } catch (NumberFormatException e) {
                seedValue = seed.hashCode();
            }
        }
        // Hardcore starts with the same mode as Survival, and no hardcore flag is passed.
        // Structures, world type and bonus chest never reach the server. Minecraft applies all of
        // these.
        class_1934 mode = gameMode == 2 ? class_1934.field_9220 : class_1934.field_9215;
        field_22787.startIntegratedServer(worldName, seedValue, mode, class_1267.values()[difficulty], cheats);
    }
}
