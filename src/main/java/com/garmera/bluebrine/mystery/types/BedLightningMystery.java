/*
 * Picks a random class_2244 block within 100 blocks horizontally and 32 vertically of the player
 * and spawns a class_1538 entity near it. canRun and run each call findBeds, so the full scan
 * happens twice when both are called. run checks for an empty list again because the world can
 * change between the two calls.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_2244;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class BedLightningMystery implements Mystery {
    @Override
    public String getId() {
        return "bed_lightning";
    }

    @Override
    public String getName() {
        return "Bed Lightning";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !findBeds(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        List<class_2338> beds = findBeds(context);

        if (beds.isEmpty()) {
            return;
        }

        // nextInt(7) gives 0..6, so subtracting 3 offsets x and z by -3..3 while y stays the same.
        // For example, rolls 0 and 6 give an offset of (-3, 0, +3) from the chosen block.
        class_2338 bedPos = beds.get(context.getRandom().nextInt(beds.size()));
        class_2338 strikePos = bedPos.method_10069(
                context.getRandom().nextInt(7) - 3,
                0,
                context.getRandom().nextInt(7) - 3
        );

        // A null result from class_1299.field_6112 ends the run quietly, and nothing is placed.
        class_1538 lightning = class_1299.field_6112.method_5883(context.getWorld());

        if (lightning == null) {
            return;
        }

        // Adding 0.5 centres the entity on the block column horizontally, and y stays at the
        // block's base.
        lightning.method_24203(strikePos.method_10263() + 0.5D, strikePos.method_10264(), strikePos.method_10260() + 0.5D);
        context.getWorld().method_8649(lightning);
    }

    /**
     * Each position whose block is an instance of class_2244 is collected. run picks from the list
     * uniformly, so the x-y-z scan order has no effect on which is chosen.
     */
    private List<class_2338> findBeds(MysteryContext context) {
        List<class_2338> result = new ArrayList<>();
        class_2338 center = context.getPlayer().method_24515();
        // The scan covers 201 x 65 x 201 positions, about 2.6 million block reads per call.
        int radius = 100;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -32; y <= 32; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = context.getWorld().method_8320(pos);

                    if (state.method_26204() instanceof class_2244) {
                        result.add(pos);
                    }
                }
            }
        }

        return result;
    }
}
