/*
 * Finds every class_2323 or class_2349 block carrying field_12537 within 32 on x and z and 12 on y
 * of the player. It picks one at random and writes it back with that boolean inverted, using
 * update flag 3.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

public class ToggleDoorMystery implements Mystery {
    @Override
    public String getId() {
        return "toggle_door";
    }

    @Override
    public String getName() {
        return "Toggle Door";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !findTargets(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        // The scan runs again here rather than reusing canRun's list, so every position in it
        // comes from the current world.
        List<class_2338> targets = findTargets(context);
        if (targets.isEmpty()) return;
        class_2338 pos = targets.get(context.getRandom().nextInt(targets.size()));
        class_2680 state = context.getWorld().method_8320(pos);
        // Only blocks still carrying field_12537 are flipped. Open becomes closed and closed
        // becomes open.
        if (state.method_28498(class_2741.field_12537)) {
            boolean open = state.method_11654(class_2741.field_12537);
            context.getWorld().method_8652(pos, state.method_11657(class_2741.field_12537, !open), 3);
        }
    }

    /**
     * The radius of 32 on x and z and 12 on y gives 65*25*65 = 105,625 lookups per call. canRun
     * and run both call this, so one event scans twice.
     */
    private List<class_2338> findTargets(MysteryContext context) {
        List<class_2338> result = new ArrayList<>();
        class_2338 center = context.getPlayer().method_24515();
        int radius = 32;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -12; y <= 12; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = context.getWorld().method_8320(pos);
                    if ((state.method_26204() instanceof class_2323 || state.method_26204() instanceof class_2349) && state.method_28498(class_2741.field_12537)) {
                        result.add(pos);
                    }
                }
            }
        }

        return result;
    }
}
