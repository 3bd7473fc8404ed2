// Stand-in for Minecraft 1.16.5: RenderSystem; the stand-in draws the HUD into an image with no depth buffer.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }
}
