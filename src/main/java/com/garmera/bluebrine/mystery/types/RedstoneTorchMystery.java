/*
 * Places one field_10523 block at a random surface position that PositionUtil finds with the
 * arguments 10 and 100, and does nothing when that returns null.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class RedstoneTorchMystery implements Mystery {
    @Override
    public String getId() {
        return "redstone_torch";
    }

    @Override
    public String getName() {
        return "Redstone Torch";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 pos = PositionUtil.findRandomSurfacePosition(context.getWorld(), context.getPlayer().method_24515(), context.getRandom(), 10, 100);
        if (pos == null) return;
        PositionUtil.setBlockReplacingPlants(context.getWorld(), pos, class_2246.field_10523.method_9564());
    }
}
