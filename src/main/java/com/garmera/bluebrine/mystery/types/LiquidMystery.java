/*
 * Places either field_10382 or field_10164, chosen by a coin flip, at one random surface position
 * that PositionUtil finds with the arguments 15 and 100. The block goes in through
 * setBlockReplacingPlants.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class LiquidMystery implements Mystery {
    @Override
    public String getId() {
        return "liquid";
    }

    @Override
    public String getName() {
        return "Liquid";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        // Always eligible. If no position is found, that is handled inside run, which then changes
        // nothing.
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 pos = PositionUtil.findRandomSurfacePosition(context.getWorld(), context.getPlayer().method_24515(), context.getRandom(), 15, 100);
        if (pos == null) return;
        class_2248 liquid = context.getRandom().nextBoolean() ? class_2246.field_10382 : class_2246.field_10164;
        PositionUtil.setBlockReplacingPlants(context.getWorld(), pos, liquid.method_9564());
    }
}
