// Stand-in for Minecraft 1.16.5: PlantBlock (class_2261).
package net.minecraft;

public class class_2261 extends class_2248 {
    public class_2261(String name, class_3611 fluid, Object... propertiesAndValues) {
        super(name, fluid, null, propertiesAndValues);
    }
}
