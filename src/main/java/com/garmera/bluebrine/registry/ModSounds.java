/*
 * Holds a sound event with the id bluebrine:glitch; register() puts it into the sound registry
 * under that same id.
 */
package com.garmera.bluebrine.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public class ModSounds {
    public static final class_2960 GLITCH_ID = new class_2960("bluebrine", "glitch");
    public static final class_3414 GLITCH = new class_3414(GLITCH_ID);

    public static void register() {
        class_2378.method_10230(class_2378.field_11156, GLITCH_ID, GLITCH);
    }
}
