// Stand-in for Minecraft 1.16.5: EntityRenderDispatcher (class_898).
package net.minecraft;

public class class_898 {
}
