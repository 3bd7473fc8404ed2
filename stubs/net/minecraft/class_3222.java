// Stand-in for Minecraft 1.16.5: ServerPlayerEntity (class_3222); what it is told is kept and printed.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225();
    private final MinecraftServer server;
    private final List<class_2561> messages = new ArrayList<>();

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_3218 method_14220() {
        return (class_3218) field_6002;
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        if (world != field_6002) {
            field_6002.removeEntity(this);
            field_6002 = world;
            world.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
    }

    @Override
    public void method_7336(class_1934 gameMode) {
        field_13974.setGameMode(gameMode);
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        // Kept in a list and printed to standard output, where Minecraft sends the message to the
        // client as a packet.
        messages.add(message);
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public List<class_2561> getMessages() {
        return messages;
    }

    public class_2168 getCommandSource() {
        int level = server.method_3760().method_14569(method_7334()) ? 4 : 0;
        return new class_2168(server, this, level, this::method_7353);
    }
}
