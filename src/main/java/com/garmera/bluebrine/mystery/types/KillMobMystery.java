/*
 * Picks one class_1308, at random, from those inside the player's box grown by 20 whose
 * method_5805 holds, and applies 10000 of field_5846 damage to it through method_5643.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_238;

public class KillMobMystery implements Mystery {
    @Override
    public String getId() {
        return "kill_mob";
    }

    @Override
    public String getName() {
        return "Kill Mob";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !findMobs(context).isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        List<class_1308> mobs = findMobs(context);
        // The list is rebuilt rather than taken from canRun, and the empty check keeps nextInt
        // from getting 0.
        if (mobs.isEmpty()) return;
        class_1308 mob = mobs.get(context.getRandom().nextInt(mobs.size()));
        mob.method_5643(class_1282.field_5846, 10000.0f);
    }

    private List<class_1308> findMobs(MysteryContext context) {
        class_238 box = context.getPlayer().method_5829().method_1014(20.0);
        // The filter keeps only entities where method_5805 is true, so entities that fail it are
        // never picked.
        return context.getWorld().method_8390(class_1308.class, box, class_1309::method_5805);
    }
}
