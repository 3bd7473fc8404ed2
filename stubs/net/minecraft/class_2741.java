// Stand-in for Minecraft 1.16.5: Properties (class_2741), the two block state properties the mod uses.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12537 = new class_2746("open");
    public static final class_2753 field_12481 = new class_2753("facing");
}
