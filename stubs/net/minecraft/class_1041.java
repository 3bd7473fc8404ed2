// Stand-in for Minecraft 1.16.5: Window (class_1041); the HUD paints into an image of the scaled size.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1041 {
    private final BufferedImage image;

    public class_1041(int scaledWidth, int scaledHeight) {
        this.image = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);
    }

    public int method_4486() {
        return image.getWidth();
    }

    public int method_4502() {
        return image.getHeight();
    }

    public BufferedImage getImage() {
        return image;
    }
}
