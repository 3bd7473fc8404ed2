/*
 * Holds one shared glitch mode and swaps texture identifiers for one of three bundled textures
 * while that mode is set. setActiveType and clear write the static mode, and redirectTexture reads
 * it on each call. The input comes back unchanged when the mode is 0, when class_310.method_1551
 * or either of its two checked fields is null, for identifiers in the bluebrine namespace, and for
 * gui, font and misc paths.
 */
package com.garmera.bluebrine.client.glitch;

import com.garmera.bluebrine.network.GlitchPackets;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public class GlitchTextureOverride {
    // 0 = off, 1 = lapis, 2 = distorted, 3 = blood
    private static int activeType = 0;

    private static final class_2960 LAPIS_TEXTURE = new class_2960("bluebrine", "textures/glitch/lapis.png");
    private static final class_2960 DISTORTED_TEXTURE = new class_2960("bluebrine", "textures/glitch/distorted.png");
    private static final class_2960 BLOOD_TEXTURE = new class_2960("bluebrine", "textures/glitch/blood.png");

    /**
     * No range check is done: any int is stored, but only the three GlitchPackets values cause a
     * redirect.
     */
    public static void setActiveType(int type) {
        activeType = type;
    }

    public static void clear() {
        activeType = 0;
    }

    public static boolean isActive() {
        return activeType != 0;
    }

    public static class_2960 redirectTexture(class_2960 original) {
        if (activeType == 0) {
            return original;
        }

        // Only redirect while in a world with a player present
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.field_1724 == null) {
            return original;
        }

        // The replacement textures are themselves in this namespace, so letting it pass keeps them
        // from being redirected again.
        if (original.method_12836().equals("bluebrine")) {
            return original;
        }

        // Keep GUI, font and misc textures readable
        String path = original.method_12832();
        if (path.startsWith("textures/gui")) {
            return original;
        }
        if (path.startsWith("textures/font")) {
            return original;
        }
        if (path.startsWith("textures/misc")) {
            return original;
        }

        // A nonzero mode that matches none of the three constants falls through and returns the
        // original.
        if (activeType == GlitchPackets.LAPIS) {
            return LAPIS_TEXTURE;
        }

        if (activeType == GlitchPackets.DISTORTED) {
            return DISTORTED_TEXTURE;
        }

        if (activeType == GlitchPackets.BLOOD) {
            return BLOOD_TEXTURE;
        }

        return original;
    }
}
