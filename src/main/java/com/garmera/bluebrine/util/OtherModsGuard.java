/*
 * Scans the loaded mod list for any id outside an allow-list and keeps the first one found. A join
 * listener then tells each joining player that the mod is off and names that id.
 * hasForbiddenMods() must run before players join, because the listener only reads the stored id.
 */
package com.garmera.bluebrine.util;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_124;
import net.minecraft.class_2585;

public class OtherModsGuard {
    /**
     * Empty means the last scan found no disallowed mod; the join listener skips its messages on
     * that condition.
     */
    private static String forbiddenModId = "";

    public static boolean hasForbiddenMods() {
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            String id = mod.getMetadata().getId();
            if (isAllowed(id)) {
                continue;
            }
            forbiddenModId = id;
            return true;
        }
        // Cleared when nothing is found, so a rescan that passes also stops the join warning.
        forbiddenModId = "";
        return false;
    }

    public static void registerJoinWarning() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (forbiddenModId.isEmpty()) {
                return;
            }
            class_2585 line1 = new class_2585("Bluebrine отключён: обнаружен другой мод");
            line1.method_27692(class_124.field_1061);
            handler.field_14140.method_7353(line1, false);
            class_2585 line2 = new class_2585("Обнаружен мод: " + forbiddenModId);
            line2.method_27692(class_124.field_1079);
            handler.field_14140.method_7353(line2, false);
        });
    }

    // Only the mod itself, the game, the loader, Fabric API and bundled libraries are tolerated
    private static boolean isAllowed(String id) {
        if (id.equals("bluebrine")) {
            return true;
        }
        if (id.equals("minecraft")) {
            return true;
        }
        if (id.equals("java")) {
            return true;
        }
        if (id.equals("fabricloader")) {
            return true;
        }
        // A prefix test, so every id beginning with fabric passes, not only Fabric API modules.
        if (id.startsWith("fabric")) {
            return true;
        }
        if (id.equals("mixinextras")) {
            return true;
        }
        // Any id with an org_ or com_ prefix is let through as a library.
        return id.startsWith("org_") || id.startsWith("com_");
    }
}
