/*
 * Fills every empty slot of one randomly chosen class_2595 block entity with a one-item stack of
 * class_1802.field_8606. The chest is chosen from those within 64 blocks horizontally and 32
 * vertically of the player. Occupied slots are left alone, so a full inventory gains nothing. The
 * search runs in both canRun and run.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;

public class ChestBoneMystery implements Mystery {
    @Override
    public String getId() {
        return "chest_bone";
    }

    @Override
    public String getName() {
        return "Chest Bone";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !findChests(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        List<class_2338> chests = findChests(context);

        if (chests.isEmpty()) {
            return;
        }

        class_2338 pos = chests.get(context.getRandom().nextInt(chests.size()));
        class_2586 blockEntity = context.getWorld().method_8321(pos);

        // The search matches class_2595, but filling goes through class_1263. If the block entity
        // at the chosen position is not a class_1263 by now, the run ends.
        if (!(blockEntity instanceof class_1263)) {
            return;
        }

        class_1263 inventory = (class_1263) blockEntity;

        for (int i = 0; i < inventory.method_5439(); i++) {
            // Only slots reporting method_7960 are filled, each with its own new stack. For
            // example, a 27-slot inventory holding 5 stacks gains 22.
            if (inventory.method_5438(i).method_7960()) {
                inventory.method_5447(i, new class_1799(class_1802.field_8606, 1));
            }
        }

        blockEntity.method_5431();
    }

    private List<class_2338> findChests(MysteryContext context) {
        List<class_2338> result = new ArrayList<>();
        class_2338 center = context.getPlayer().method_24515();
        // The scan covers 129 x 65 x 129 positions, about 1.08 million block entity lookups per
        // call.
        int radius = 64;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -32; y <= 32; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2586 blockEntity = context.getWorld().method_8321(pos);

                    if (blockEntity instanceof class_2595) {
                        result.add(pos);
                    }
                }
            }
        }

        return result;
    }
}
