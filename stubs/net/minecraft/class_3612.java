// Stand-in for Minecraft 1.16.5: Fluids (class_3612).
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611();
    public static final class_3611 WATER = new class_3611();
    public static final class_3611 LAVA = new class_3611();
}
