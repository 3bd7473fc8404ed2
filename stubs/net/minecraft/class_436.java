// Stand-in for Minecraft 1.16.5: OpenToLanScreen (class_436), with the English game's buttons.
package net.minecraft;

public class class_436 extends class_437 {
    private static final String[] GAME_MODES = {"Survival", "Spectator", "Creative", "Adventure"};
    private static final class_1934[] MODES = {class_1934.field_9215, class_1934.field_9219, class_1934.field_9220, class_1934.field_9216};

    private final class_437 parent;
    private int gameMode = 0;
    private boolean allowCommands = false;

    public class_436(class_437 parent) {
        super(new class_2585("LAN World"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int x = field_22789 / 2 - 155;
        method_25411(new class_4185(x, 100, 150, 20, new class_2585(gameModeLabel()), b -> {
            gameMode = (gameMode + 1) % GAME_MODES.length;
            b.method_25355(new class_2585(gameModeLabel()));
        }));
        method_25411(new class_4185(x + 160, 100, 150, 20, new class_2585(cheatsLabel()), b -> {
            allowCommands = !allowCommands;
            b.method_25355(new class_2585(cheatsLabel()));
        }));
        method_25411(new class_4185(x, field_22790 - 28, 150, 20, new class_2585("Start LAN World"), b -> openToLan()));
        method_25411(new class_4185(x + 160, field_22790 - 28, 150, 20, new class_2585("Cancel"), b -> field_22787.openScreen(parent)));
    }

    private String gameModeLabel() {
        return "Game Mode: " + GAME_MODES[gameMode];
    }

    private String cheatsLabel() {
        return "Allow Cheats: " + (allowCommands ? "ON" : "OFF");
    }

    /** Opening to LAN applies the chosen game mode and cheats to the players of the integrated server. */
    private void openToLan() {
        // Opens no port and starts no LAN broadcast, where Minecraft's integrated server also
        // listens on a port and announces the game.
        for (class_3222 player : field_22787.getServer().method_3760().method_14571()) {
            player.method_7336(MODES[gameMode]);
            if (allowCommands) {
                field_22787.getServer().method_3760().addToOperators(player.method_7334());
            }
        }
        field_22787.openScreen(null);
    }
}
