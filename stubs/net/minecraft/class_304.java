// Stand-in for Minecraft 1.16.5: KeyBinding (class_304).
package net.minecraft;

/**
 * Holds no key or category, unlike Minecraft's.
 */
public class class_304 {
    private boolean pressed;

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }
}
