// Stand-in for Minecraft 1.16.5: SoundEvent (class_3414).
package net.minecraft;

public class class_3414 {
    public class_3414(class_2960 id) {
    }
}
