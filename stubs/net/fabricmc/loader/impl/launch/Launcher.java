// Stand-in for the Fabric launcher and the game: loads the mods, creates or reopens a world, joins one player and ticks 20 times a second.
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_525;
import net.minecraft.server.MinecraftServer;

/**
 * Options: --game-dir DIR (default run), --world NAME (default "New World"), --dedicated (a dedicated server in DIR/world,
 * no client; start the agent with SERVER), --bluebrine (press the mod's button on the Create World screen first).
 * Standard input: a line starting with / is the player's command; "stop" or the end of input ends the game.
 */
public class Launcher {
    private static final String END = "\u0000end";

    public static void main(String[] args) throws Exception {
        Path gameDir = Paths.get("run");
        String world = "New World";
        boolean dedicated = false;
        boolean bluebrine = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--game-dir" -> gameDir = Paths.get(args[++i]);
                case "--world" -> world = args[++i];
                case "--dedicated" -> dedicated = true;
                case "--bluebrine" -> bluebrine = true;
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }

        class_310 client = dedicated ? null : new class_310(gameDir);
        FabricLoaderImpl.launch(gameDir, !dedicated);
        MinecraftServer server;
        class_3222 player;
        if (dedicated) {
            server = new MinecraftServer(gameDir.resolve("world"), true, new Random().nextLong());
            server.start();
            player = server.method_3760().join("Player");
        } else {
            if (Files.exists(gameDir.resolve("saves").resolve(world))) {
                client.startIntegratedServer(world, 0L, net.minecraft.class_1934.field_9215, net.minecraft.class_1267.field_5802, false);
            } else {
                createWorld(client, world, bluebrine);
            }
            server = client.getServer();
            player = server.method_3760().method_14571().get(0);
        }
        System.out.println("Joined " + (dedicated ? "the dedicated server" : "\"" + world + "\"") + " as " + player.method_7334().getName()
                + "; type /bluebrine about, or stop.");

        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    input.add(line.trim());
                }
            } catch (Exception ignored) {
            }
            input.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        long next = System.nanoTime();
        loop:
        while (true) {
            String line;
            while ((line = input.poll()) != null) {
                if (line.equals("stop") || line.equals(END)) {
                    break loop;
                }
                if (line.startsWith("/")) {
                    server.execute(player, line.substring(1));
                }
            }
            server.tick();
            if (client != null) {
                client.tick();
                client.render();
            }
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        }
        if (client != null) {
            client.disconnect();
        }
        server.stop();
        System.out.println("Stopped.");
        System.exit(0);
    }

    /** Fills in the Create World screen as a player would: the mod's button first when asked, then "Create New World". */
    private static void createWorld(class_310 client, String world, boolean bluebrine) {
        class_525 screen = new class_525();
        client.openScreen(screen);
        if (bluebrine) {
            press(screen, "More World Options");
            screen.method_25393();
            press(screen, "Bluebrine");
            press(screen, "Done");
            screen.method_25393();
        }
        ((class_342) screen.method_25396().get(0)).method_1852(world);
        press(screen, "Create New World");
    }

    private static void press(class_525 screen, String label) {
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_4185 button && ((class_339) button).method_25369().getString().contains(label)) {
                button.click();
                return;
            }
        }
        throw new IllegalStateException("No button \"" + label + "\" on the Create World screen");
    }
}
