// Stand-in for Minecraft 1.16.5: BlockEntity (class_2586).
package net.minecraft;

public class class_2586 {
    private boolean dirty;

    public void method_5431() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }
}
