// Stand-in for Minecraft 1.16.5: PressableWidget (class_4264).
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    /** A click by the user: only a visible, active widget takes it. */
    public boolean click() {
        if (!field_22763 || !field_22764) {
            return false;
        }
        method_25306();
        return true;
    }
}
