// Stand-in for Minecraft 1.16.5: PersistentState (class_18), data saved with a world.
package net.minecraft;

public abstract class class_18 {
    private boolean dirty;

    /** The stand-in's PersistentStateManager files a state under the id it was asked for, which is this key. */
    public class_18(String key) {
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
}
