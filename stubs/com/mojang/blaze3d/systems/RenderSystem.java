// Stand-in for Minecraft 1.16.5: RenderSystem; the stand-in has no depth buffer, only the flag.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static boolean depthTest = true;

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static boolean isDepthTestEnabled() {
        return depthTest;
    }
}
