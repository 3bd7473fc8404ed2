/*
 * Builds and sends two server-to-client packets on the channels declared below: one carries a
 * single int glitch type, the other three doubles giving a world position. Each send fills a fresh
 * buffer, so the client handler must read the fields back in the same order and width they are
 * written.
 */
package com.garmera.bluebrine.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class GlitchPackets {
    public static final class_2960 TRIGGER_GLITCH = new class_2960("bluebrine", "trigger_glitch");
    public static final class_2960 LOOK_AT_BLUEBRINE = new class_2960("bluebrine", "look_at_bluebrine");

    /**
     * Codes sent as the int payload of TRIGGER_GLITCH; the client side must map the same numbers.
     */
    public static final int LAPIS = 1;
    public static final int DISTORTED = 2;
    public static final int BLOOD = 3;

    public static void sendGlitch(class_3222 player, int glitchType) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(glitchType);
        ServerPlayNetworking.send(player, TRIGGER_GLITCH, buf);
    }

    public static void sendLookAtBluebrine(class_3222 player, double x, double y, double z) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        ServerPlayNetworking.send(player, LOOK_AT_BLUEBRINE, buf);
    }
}
