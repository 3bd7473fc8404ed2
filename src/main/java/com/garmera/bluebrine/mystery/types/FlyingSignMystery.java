/*
 * Places a class_2246.field_9987 block 8 to 18 blocks above a random surface spot near the player
 * and puts a class_2246.field_10121 block on top of it. It then writes "Null" on the first line of
 * the sign and clears the other three. Whatever was at both positions is overwritten.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.util.PositionUtil;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2625;

public class FlyingSignMystery implements Mystery {
    @Override
    public String getId() {
        return "flying_sign";
    }

    @Override
    public String getName() {
        return "Flying Sign";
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

        // nextInt(11) gives 0..10, so the height is 8..18. For example, ground at y 70 with a roll
        // of 4 puts the support block at y 82 and the sign at y 83.
        int height = 8 + context.getRandom().nextInt(11);
        class_2338 bedrockPos = ground.method_10086(height);
        class_2338 signPos = bedrockPos.method_10084();

        context.getWorld().method_8501(bedrockPos, class_2246.field_9987.method_9564());
        context.getWorld().method_8501(signPos, class_2246.field_10121.method_9564());

        // The block entity is read back after placement. If it is not a class_2625, both blocks
        // stay in place but no text is written.
        class_2586 blockEntity = context.getWorld().method_8321(signPos);

        if (blockEntity instanceof class_2625) {
            class_2625 sign = (class_2625) blockEntity;
            sign.method_11299(0, new class_2585("Null"));
            sign.method_11299(1, new class_2585(""));
            sign.method_11299(2, new class_2585(""));
            sign.method_11299(3, new class_2585(""));
            sign.method_5431();
            // The same state is passed as both old and new, with flag 3, to trigger an update at
            // the sign's position after the text change.
            context.getWorld().method_8413(signPos, context.getWorld().method_8320(signPos), context.getWorld().method_8320(signPos), 3);
        }
    }
}
