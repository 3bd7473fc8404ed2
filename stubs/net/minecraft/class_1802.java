// Stand-in for Minecraft 1.16.5: Items (class_1802).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air");
    public static final class_1792 field_8407 = new class_1792("paper");
    public static final class_1792 field_8606 = new class_1792("bone");
}
