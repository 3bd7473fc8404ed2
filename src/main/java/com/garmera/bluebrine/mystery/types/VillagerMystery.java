/*
 * Spawns a new class_1646 near the context's player at a surface spot chosen by PositionUtil, and
 * canRun allows it in any context.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_2338;

public class VillagerMystery implements Mystery
{
    @Override
    public String getId()
    {
        return "villager";
    }

    @Override
    public String getName()
    {
        return "Villager";
    }

    @Override
    public boolean canRun(MysteryContext context)
    {
        return true;
    }

    @Override
    public void run(MysteryContext context)
    {
        class_2338 pos = PositionUtil.findRandomSurfacePosition(
                context.getWorld(),
                context.getPlayer().method_24515(),
                context.getRandom(),
                10,
                70
        );

        // With no position found, run ends without spawning anything.
        if (pos == null)
        {
            return;
        }

        class_1646 villager = class_1299.field_6077.method_5883(context.getWorld());
        if (villager == null)
        {
            return;
        }
        // Block x and z get 0.5 added to put the entity at the block's centre, y is used as is,
        // and the fourth argument is a random value in [0, 360).
        villager.method_5808(
                pos.method_10263() + 0.5,
                pos.method_10264(),
                pos.method_10260() + 0.5,
                context.getRandom().nextFloat() * 360,
                0
        );
        // The entity is added to the world only after its position is set.
        context.getWorld().method_8649(villager);
    }
}
