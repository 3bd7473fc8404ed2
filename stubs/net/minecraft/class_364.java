// Stand-in for Minecraft 1.16.5: Element (class_364), something on a screen.
package net.minecraft;

public interface class_364 {
}
