/*
 * For each online player, sends a fixed "Now Playing" line and plays class_3417.field_14592 at
 * that player's own position in their own world.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import java.util.List;

import net.minecraft.class_2585;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class Disc13Mystery implements Mystery {
    @Override
    public String getId() {
        return "disc_13";
    }

    @Override
    public String getName() {
        return "Disc 13";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        List<class_3222> players = context.getServer().method_3760().method_14571();

        for (class_3222 player : players) {
            // This passes true to method_7353, unlike the chat mysteries, which pass false.
            player.method_7353(new class_2585("Now Playing: C418 - 13"), true);
            // The sound plays at volume 10.0 and pitch 1.0, with null as the first argument.
            player.method_14220().method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14592,
                    class_3419.field_15247,
                    10.0F,
                    1.0F
            );
        }
    }
}
