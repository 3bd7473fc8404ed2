// Stand-in for Fabric API: ServerPlayNetworking; the server and the client share one process, so a packet goes straight to the receiver of the client that joined as that player.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.deliver(player, channel, buf.flip());
    }
}
