// Stand-in for Minecraft 1.16.5: PlayerEntityModel (class_591).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public class_591(float scale, boolean thinArms) {
        super(scale);
    }
}
