/*
 * Builds a small two-layer pile at a random surface position that PositionUtil finds with the
 * arguments 20 and 100. The lower layer is a 3x3 square centred on that position, and one more
 * block sits at the centre's method_10084. A coin flip chooses between field_10102 and field_10566
 * for all ten blocks, and each is placed through setBlockReplacingPlants.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class PyramidMystery implements Mystery {
    @Override
    public String getId() {
        return "pyramid";
    }

    @Override
    public String getName() {
        return "Pyramid";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 base = PositionUtil.findRandomSurfacePosition(context.getWorld(), context.getPlayer().method_24515(), context.getRandom(), 20, 100);
        if (base == null) return;
        class_2248 block = context.getRandom().nextBoolean() ? class_2246.field_10102 : class_2246.field_10566;
        // dx and dz each run from -1 to 1, which gives 9 positions at the base's own height.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                class_2338 pos = base.method_10069(dx, 0, dz);
                PositionUtil.setBlockReplacingPlants(context.getWorld(), pos, block.method_9564());
            }
        }

        PositionUtil.setBlockReplacingPlants(context.getWorld(), base.method_10084(), block.method_9564());
    }
}
