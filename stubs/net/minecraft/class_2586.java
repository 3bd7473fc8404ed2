// Stand-in for Minecraft 1.16.5: BlockEntity (class_2586).
package net.minecraft;

public class class_2586 {
    /** The stand-in keeps block entities in memory only, so there is nothing to save. */
    public void method_5431() {
    }
}
