// Stand-in for Minecraft 1.16.5: DoorBlock (class_2323).
package net.minecraft;

public class class_2323 extends class_2248 {
    public class_2323(String name, class_3611 fluid, Object... propertiesAndValues) {
        super(name, fluid, null, propertiesAndValues);
    }
}
