// Stand-in for Minecraft 1.16.5: SoundCategory (class_3419).
package net.minecraft;

public enum class_3419 {
    field_15247,
    field_15248,
    field_15256
}
