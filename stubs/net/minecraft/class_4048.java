// Stand-in for Minecraft 1.16.5: EntityDimensions (class_4048).
package net.minecraft;

/**
 * Keeps no fixed flag, unlike Minecraft's EntityDimensions.
 */
public class class_4048 {
    public final float width;
    public final float height;

    public class_4048(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static class_4048 method_18385(float width, float height) {
        return new class_4048(width, height);
    }
}
