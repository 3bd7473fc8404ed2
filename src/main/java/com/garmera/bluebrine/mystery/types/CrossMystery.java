/*
 * Builds a six-block cross from one of four block types on a random surface spot that PositionUtil
 * finds (arguments 20 and 100). The upright is four blocks tall, and one arm on each side sits at
 * its third block. A coin flip lays the arms along x or z. setCrossBlock turns side and height
 * offsets into world positions and places each block through PositionUtil.setBlockReplacingPlants.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

public class CrossMystery implements Mystery {
    @Override
    public String getId() {
        return "cross";
    }

    @Override
    public String getName() {
        return "Cross";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 ground = PositionUtil.findRandomSurfacePosition(
                context.getWorld(),
                context.getPlayer().method_24515(),
                context.getRandom(),
                20,
                100
        );

        if (ground == null) {
            return;
        }

        class_2248 block = getRandomCrossBlock(context);
        // Building starts one block above the returned position, so the found block itself is not
        // replaced.
        class_2338 base = ground.method_10084();
        boolean alongX = context.getRandom().nextBoolean();

        // Heights 0..3 form the upright. For example, with base at y 64 the top is at y 67, and
        // the arms at height 2 sit at y 66.
        setCrossBlock(context, base, alongX, 0, 0, block);
        setCrossBlock(context, base, alongX, 0, 1, block);
        setCrossBlock(context, base, alongX, 0, 2, block);
        setCrossBlock(context, base, alongX, 0, 3, block);

        setCrossBlock(context, base, alongX, -1, 2, block);
        setCrossBlock(context, base, alongX, 1, 2, block);
    }

    private class_2248 getRandomCrossBlock(MysteryContext context) {
        // Each variant has a 25% chance, and variant 3 falls through to field_10161.
        int variant = context.getRandom().nextInt(4);

        if (variant == 0) {
            return class_2246.field_10445;
        }

        if (variant == 1) {
            return class_2246.field_10566;
        }

        if (variant == 2) {
            return class_2246.field_10515;
        }

        return class_2246.field_10161;
    }

    /**
     * sideOffset moves along x when alongX is true and along z otherwise, while heightOffset
     * always adds to y.
     */
    private void setCrossBlock(MysteryContext context, class_2338 base, boolean alongX, int sideOffset, int heightOffset, class_2248 block) {
        class_2338 pos;

        if (alongX) {
            pos = base.method_10069(sideOffset, heightOffset, 0);
        } else {
            pos = base.method_10069(0, heightOffset, sideOffset);
        }

        PositionUtil.setBlockReplacingPlants(context.getWorld(), pos, block.method_9564());
    }
}
