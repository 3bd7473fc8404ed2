// Stand-in for Minecraft 1.16.5: PacketByteBuf (class_2540), written then read in order.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
    private ByteBuffer buffer = ByteBuffer.allocate(64);

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer bigger = ByteBuffer.allocate(buffer.capacity() * 2 + bytes);
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    public class_2540 writeInt(int value) {
        room(4).putInt(value);
        return this;
    }

    public class_2540 writeDouble(double value) {
        room(8).putDouble(value);
        return this;
    }

    /** Turns the written bytes into the readable payload, as sending does. */
    public class_2540 flip() {
        buffer.flip();
        return this;
    }

    public int readInt() {
        return buffer.getInt();
    }

    public double readDouble() {
        return buffer.getDouble();
    }
}
