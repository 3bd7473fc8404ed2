/*
 * Sends a fixed chat line to all online players, then sets BluebrineState's joined flag. Setting
 * the flag makes this mystery's canRun false from then on, while the chat and appearance mysteries
 * require it. canRun also needs the totem to be inactive.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.state.BluebrineState;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_3222;

public class BluebrineJoinMessageMystery implements Mystery {
    @Override
    public String getId() {
        return "bluebrine_join_message";
    }

    @Override
    public String getName() {
        return "Bluebrine Join Message";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return !BluebrineState.hasBluebrineJoined() && !BluebrineState.isTotemActivated();
    }

    @Override
    public void run(MysteryContext context) {
        // One message object is built and sent to every player.
        List<class_3222> players = context.getServer().method_3760().method_14571();
        class_2585 message = new class_2585("Bluebrine присоединился к игре");
        message.method_27692(class_124.field_1054);

        for (class_3222 player : players) {
            player.method_7353(message, false);
        }

        // The flag is set only after all sends are done.
        BluebrineState.setBluebrineJoined(true);
    }
}
