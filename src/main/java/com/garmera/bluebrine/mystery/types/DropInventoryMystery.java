/*
 * A mystery that may run only while the player's field_7514 holds at least one non-empty slot, and
 * whose run calls method_7388 and then method_5431 on that same object.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import net.minecraft.class_1661;

public class DropInventoryMystery implements Mystery {
    @Override
    public String getId() {
        return "drop_inventory";
    }

    @Override
    public String getName() {
        return "Drop Inventory";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        class_1661 inventory = context.getPlayer().field_7514;
        // Stops at the first slot below method_5439() whose stack is not method_7960(); a size of
        // 0 or an all-empty scan returns false.
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) return true;
        }

        return false;
    }

    @Override
    public void run(MysteryContext context) {
        // Every non-empty slot, armour and offhand included, ends up on the ground as item entities.
        class_1661 inventory = context.getPlayer().field_7514;
        inventory.method_7388();
        inventory.method_5431();
    }
}
