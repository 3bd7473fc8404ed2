// Stand-in for Minecraft 1.16.5: LeavesBlock (class_2397).
package net.minecraft;

public class class_2397 extends class_2248 {
    public class_2397(String name, class_3611 fluid, Object... propertiesAndValues) {
        super(name, fluid, null, propertiesAndValues);
    }
}
