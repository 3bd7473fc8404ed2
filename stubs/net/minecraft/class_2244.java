// Stand-in for Minecraft 1.16.5: BedBlock (class_2244).
package net.minecraft;

public class class_2244 extends class_2248 {
    public class_2244(String name, class_3611 fluid, Object... propertiesAndValues) {
        super(name, fluid, null, propertiesAndValues);
    }
}
