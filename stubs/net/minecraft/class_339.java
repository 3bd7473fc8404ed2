// Stand-in for Minecraft 1.16.5: ClickableWidget (class_339).
package net.minecraft;

public abstract class class_339 implements class_364 {
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    private class_2561 message;

    /**
     * Ignores position and size, which Minecraft's widget keeps.
     */
    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }
}
