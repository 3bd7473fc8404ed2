// Stand-in for Minecraft 1.16.5: CommandSource (class_2172).
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level);
}
