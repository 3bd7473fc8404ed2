/*
 * Empties one randomly chosen inventory slot by setting it to field_8037. The choice is uniform
 * over every index below method_5439 whose stack fails method_7960, so a whole stack goes at once
 * whatever its count.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;

public class RemoveRandomItemMystery implements Mystery {
    @Override
    public String getId() {
        return "remove_random_item";
    }

    @Override
    public String getName() {
        return "Remove Random Item";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !getNonEmptySlots(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        class_1661 inventory = context.getPlayer().field_7514;
        List<Integer> slots = getNonEmptySlots(context);
        // The slot list is built again here instead of taken from canRun. The empty check keeps
        // nextInt from being called with 0, which would throw.
        if (slots.isEmpty()) return;
        // The pick is uniform over slot indices, not over items. For example, with 3 filled slots
        // each has a 1-in-3 chance.
        int slot = slots.get(context.getRandom().nextInt(slots.size()));
        inventory.method_5447(slot, class_1799.field_8037);
        inventory.method_5431();
    }

    private List<Integer> getNonEmptySlots(MysteryContext context) {
        class_1661 inventory = context.getPlayer().field_7514;
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) slots.add(i);
        }

        return slots;
    }
}
