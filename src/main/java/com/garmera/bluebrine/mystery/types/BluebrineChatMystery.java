/*
 * Once BluebrineState records the join, sends every online player the same randomly chosen
 * translatable line. The line is prefixed with a literal "<Bluebrine> " tag and styled with
 * class_124.field_1068.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.state.BluebrineState;

import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_2588;
import net.minecraft.class_3222;

public class BluebrineChatMystery implements Mystery {
    private static final int MESSAGE_COUNT = 13;

    @Override
    public String getId() {
        return "bluebrine_chat";
    }

    @Override
    public String getName() {
        return "Bluebrine Chat";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return BluebrineState.hasBluebrineJoined();
    }

    @Override
    public void run(MysteryContext context) {
        // The index is drawn once before the loop, so every player gets the same key, from
        // bluebrine.chat.0 to bluebrine.chat.12. Keys above 12 are never used.
        int message = context.getRandom().nextInt(MESSAGE_COUNT);

        for (class_3222 player : context.getServer().method_3760().method_14571()) {
            // A separate text object is built for each player.
            class_2585 text = new class_2585("<Bluebrine> ");
            text.method_10852(new class_2588("bluebrine.chat." + message));
            text.method_27692(class_124.field_1068);
            player.method_7353(text, false);
        }
    }
}
