// Stand-in for Minecraft 1.16.5: SpawnGroup (class_1311).
package net.minecraft;

public enum class_1311 {
    field_6302,
    field_17715
}
