// Stand-in for Minecraft 1.16.5: BipedEntityModel (class_572).
package net.minecraft;

public class class_572<T extends class_1309> {
    public class_572(float scale) {
    }
}
