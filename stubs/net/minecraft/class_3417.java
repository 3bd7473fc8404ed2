// Stand-in for Minecraft 1.16.5: SoundEvents (class_3417).
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14564 = new class_3414(new class_2960("minecraft", "ambient.cave"));
    public static final class_3414 field_14592 = new class_3414(new class_2960("minecraft", "music_disc.13"));
    public static final class_3414 field_14794 = new class_3414(new class_2960("minecraft", "entity.player.big_fall"));
}
