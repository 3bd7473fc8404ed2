// Stand-in for Minecraft 1.16.5: Heightmap (class_2902) and its types (class_2903).
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        field_13202
    }
}
