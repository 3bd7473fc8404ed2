// Stand-in for Minecraft 1.16.5: MinecraftServer, one overworld in a world folder, ticked by the caller.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1267;
import net.minecraft.class_2168;
import net.minecraft.class_2585;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDirectory;
    private final boolean dedicated;
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324(this);
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private class_1267 difficulty = class_1267.field_5802;

    /** A new world keeps its seed in level.txt; a world that has one is reopened with it. */
    public MinecraftServer(Path worldDirectory, boolean dedicated, long seed) {
        this.worldDirectory = worldDirectory;
        this.dedicated = dedicated;
        Path level = worldDirectory.resolve("level.txt");
        try {
            if (Files.exists(level)) {
                seed = Long.parseLong(Files.readString(level).trim());
            } else {
                Files.createDirectories(worldDirectory);
                Files.writeString(level, Long.toString(seed));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.overworld = new class_3218(this, worldDirectory, seed);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, dedicated);
    }

    public void start() {
        // Only SERVER_STARTING fires here; Fabric also fires SERVER_STARTED once the server is up.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
    }

    public void tick() {
        for (class_3218 world : method_3738()) {
            world.tick();
        }
        // No START_SERVER_TICK fires before the worlds tick, unlike Fabric.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        for (class_3218 world : method_3738()) {
            world.method_17983().save();
        }
        // SERVER_STOPPING never fires here, only SERVER_STOPPED after saving.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public Iterable<class_3218> method_3738() {
        // Just the overworld; Minecraft also lists the Nether and the End.
        return List.of(overworld);
    }

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public void method_3776(class_1267 difficulty, boolean forceUpdate) {
        // forceUpdate and the difficulty lock are ignored, and no player is sent the change,
        // unlike Minecraft.
        this.difficulty = difficulty;
    }

    public class_1267 getDifficulty() {
        return difficulty;
    }

    public boolean method_3816() {
        return dedicated;
    }

    public Path method_27050(class_5218 path) {
        return worldDirectory.resolve(path.getRelativePath());
    }

    /** Runs one command line (without the slash); a line that does not parse is answered in red. */
    public int execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9226(new class_2585(e.getMessage()).method_27692(class_124.field_1061), false);
            return 0;
        }
    }

    public class_2168 getCommandSource() {
        return new class_2168(this, null, 4, (message, broadcast) -> System.out.println("[server] " + message.getString()));
    }

    public int execute(class_3222 player, String line) {
        return execute(player.getCommandSource(), line);
    }
}
