// Stand-in for Minecraft 1.16.5: NbtLongArray (class_2501).
package net.minecraft;

public class class_2501 implements class_2520 {
    final long[] values;

    public class_2501(long[] values) {
        this.values = values;
    }
}
