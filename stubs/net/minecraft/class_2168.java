// Stand-in for Minecraft 1.16.5: ServerCommandSource (class_2168), who runs a command and at what permission level.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final int level;
    private final BiConsumer<class_2561, Boolean> output;

    public class_2168(MinecraftServer server, class_1297 entity, int level, BiConsumer<class_2561, Boolean> output) {
        this.server = server;
        this.entity = entity;
        this.level = level;
        this.output = output;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_1297 method_9228() {
        return entity;
    }

    /**
     * broadcastToOps is ignored and the message goes only to this source's own output, always with
     * false; in Minecraft, true also relays it to the other operators.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) {
        output.accept(message, false);
    }
}
