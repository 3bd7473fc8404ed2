/*
 * Rewrites all four lines of one randomly chosen class_2625 block entity within 32 blocks
 * horizontally and 12 vertically of the player, using a single translatable message set. findSigns
 * runs in both canRun and run. run checks the block entity type again because the world can change
 * between the calls.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2588;
import net.minecraft.class_2625;

public class ChangeSignTextMystery implements Mystery {
    private static final int MESSAGE_COUNT = 14;

    @Override
    public String getId() {
        return "change_sign_text";
    }

    @Override
    public String getName() {
        return "Change Sign Text";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !findSigns(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        List<class_2338> signs = findSigns(context);

        if (signs.isEmpty()) {
            return;
        }

        class_2338 pos = signs.get(context.getRandom().nextInt(signs.size()));
        class_2586 blockEntity = context.getWorld().method_8321(pos);

        if (!(blockEntity instanceof class_2625)) {
            return;
        }

        class_2625 sign = (class_2625) blockEntity;
        // nextInt(14) picks a set from 0..13, and each row uses the key
        // bluebrine.sign.<set>.<row>. For example, set 5 writes bluebrine.sign.5.0 through
        // bluebrine.sign.5.3.
        int message = context.getRandom().nextInt(MESSAGE_COUNT);

        for (int row = 0; row < 4; row++) {
            sign.method_11299(row, new class_2588("bluebrine.sign." + message + "." + row));
        }

        // method_5431 marks the block entity changed. method_8413 is then given the same state as
        // both old and new, with flag 3, to trigger an update at that position.
        sign.method_5431();
        context.getWorld().method_8413(pos, context.getWorld().method_8320(pos), context.getWorld().method_8320(pos), 3);
    }

    private List<class_2338> findSigns(MysteryContext context) {
        List<class_2338> result = new ArrayList<>();
        class_2338 center = context.getPlayer().method_24515();
        // The scan covers 65 x 25 x 65 positions, about 105 thousand block entity lookups per
        // call.
        int radius = 32;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -12; y <= 12; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2586 blockEntity = context.getWorld().method_8321(pos);

                    if (blockEntity instanceof class_2625) {
                        result.add(pos);
                    }
                }
            }
        }

        return result;
    }
}
