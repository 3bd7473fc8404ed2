// Stand-in for Minecraft 1.16.5: Fluid (class_3611).
package net.minecraft;

public class class_3611 {
    final class_3610 defaultState = new class_3610(this);
}
