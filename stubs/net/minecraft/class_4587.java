// Stand-in for Minecraft 1.16.5: MatrixStack (class_4587); the stand-in HUD draws without transforms.
package net.minecraft;

public class class_4587 {
}
