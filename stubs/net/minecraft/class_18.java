// Stand-in for Minecraft 1.16.5: PersistentState (class_18), data saved with a world.
package net.minecraft;

public abstract class class_18 {
    private final String key;
    private boolean dirty;

    public class_18(String key) {
        this.key = key;
    }

    public abstract void method_77(class_2487 nbt);

    public abstract class_2487 method_75(class_2487 nbt);

    public void method_80() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public String getKey() {
        return key;
    }
}
