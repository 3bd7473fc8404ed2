/*
 * Strips leaves from a stand of trees near the player. run tries up to 32 random surface positions
 * and keeps the first one with at least 25 leaf blocks in a box around it. It then replaces every
 * leaf block in a box with a random radius by the default state of class_2246.field_10124. If no
 * position qualifies, the world is left unchanged, and canRun puts no limit on running.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;

public class BaldTreesMystery implements Mystery {
    @Override
    public String getId() {
        return "bald_trees";
    }

    @Override
    public String getName() {
        return "Bald Trees";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 center = findForestLikePosition(context);
        if (center == null) {
            return;
        }

        // nextInt(7) gives 0 to 6, so the radius is 7 to 13, and the cleared box is up to 2*13+1 =
        // 27 blocks wide.
        int radius = 7 + context.getRandom().nextInt(7);
        removeLeavesAround(context, center, radius);
    }

    // Picks a random surface spot near the player that has enough leaves around it
    private class_2338 findForestLikePosition(MysteryContext context) {
        for (int attempt = 0; attempt < 32; attempt++) {
            class_2338 pos = PositionUtil.findRandomSurfacePosition(
                context.getWorld(),
                context.getPlayer().method_24515(),
                context.getRandom(),
                25,
                100
            );

            // PositionUtil may return null, and that just counts as a failed attempt.
            if (pos != null) {
                // With radius 10 and y from -4 to 18, each attempt reads 21*21*23 = 10143 block
                // states.
                int leaves = countLeavesAround(context, pos, 10);
                if (leaves >= 25) {
                    return pos;
                }
            }
        }

        return null;
    }

    private int countLeavesAround(MysteryContext context, class_2338 center, int radius) {
        int count = 0;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 18; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = context.getWorld().method_8320(pos);

                    if (isLeaves(state)) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Returns the number of blocks replaced, which run does not use.
     */
    private int removeLeavesAround(MysteryContext context, class_2338 center, int radius) {
        int removed = 0;

        for (int x = -radius; x <= radius; x++) {
            // The vertical range reaches 22, four blocks higher than the counting scan, so canopy
            // above the sampled box is also cleared.
            for (int y = -4; y <= 22; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = context.getWorld().method_8320(pos);

                    if (isLeaves(state)) {
                        context.getWorld().method_8652(pos, class_2246.field_10124.method_9564(), 3);
                        removed++;
                    }
                }
            }
        }

        return removed;
    }

    private boolean isLeaves(class_2680 state) {
        // Tests the block's class, so any block that is an instance of class_2397 or a subclass
        // counts as leaves.
        return state.method_26204() instanceof class_2397;
    }
}
