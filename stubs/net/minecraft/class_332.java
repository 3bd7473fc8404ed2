// Stand-in for Minecraft 1.16.5: DrawableHelper (class_332); fill blends an ARGB rectangle into the window's image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;

public class class_332 {
    public static void method_25294(class_4587 matrices, int x1, int y1, int x2, int y2, int color) {
        Graphics2D graphics = class_310.method_1551().method_22683().getImage().createGraphics();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        graphics.dispose();
    }
}
