// Stand-in for Minecraft 1.16.5: Difficulty (class_1267).
package net.minecraft;

public enum class_1267 {
    field_5801,
    field_5805,
    field_5802,
    field_5807
}
