// Stand-in for Minecraft 1.16.5: Formatting (class_124), the chat colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054,
    field_1061,
    field_1063,
    field_1068,
    field_1075,
    field_1079,
    field_1080
}
