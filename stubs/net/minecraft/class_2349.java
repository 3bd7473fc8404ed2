// Stand-in for Minecraft 1.16.5: FenceGateBlock (class_2349).
package net.minecraft;

public class class_2349 extends class_2248 {
    public class_2349(String name, class_3611 fluid, Object... propertiesAndValues) {
        super(name, fluid, null, propertiesAndValues);
    }
}
