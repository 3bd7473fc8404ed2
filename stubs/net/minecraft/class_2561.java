// Stand-in for Minecraft 1.16.5: Text (class_2561).
package net.minecraft;

public interface class_2561 {
    String getString();
}
