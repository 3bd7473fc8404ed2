// Stand-in for Minecraft 1.16.5: PlayerInventory (class_1661), 36 main slots, then 4 armour and the offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1657 player;
    private final class_1799[] slots = new class_1799[41];

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return slots.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slots[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }

    @Override
    public void method_5431() {
    }

    public int method_7376() {
        for (int i = 0; i < 36; i++) {
            if (slots[i].method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This puts the whole stack into the first empty main slot and never merges it with a matching
     * stack, unlike Minecraft.
     */
    public boolean method_7394(class_1799 stack) {
        int slot = method_7376();
        if (slot == -1) {
            return false;
        }
        slots[slot] = stack;
        return true;
    }

    public void method_7388() {
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].method_7960()) {
                player.dropItem(slots[i]);
                slots[i] = class_1799.field_8037;
            }
        }
    }
}
