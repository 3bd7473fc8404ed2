// Stand-in for Minecraft 1.16.5: ClientPlayNetworkHandler (class_634), the client's connection to a world.
package net.minecraft;

public class class_634 {
}
