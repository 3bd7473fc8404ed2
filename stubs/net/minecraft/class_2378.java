// Stand-in for Minecraft 1.16.5: Registry (class_2378); nothing looks an entry up, so registering only hands it back.
package net.minecraft;

public class class_2378<T> {
    public static final class_2348<class_1299<?>> field_11145 = new class_2348<>();
    public static final class_2378<class_3414> field_11156 = new class_2378<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return entry;
    }
}
