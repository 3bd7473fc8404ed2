/*
 * Describes a stateless mystery that becomes runnable once BluebrineState reports the glitch
 * unlocked and, when run, delivers the lapis glitch packet to the context's player.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.state.BluebrineState;

/**
 * Glitch mystery that sends GlitchPackets.LAPIS; otherwise the same as the other glitch
 * mysteries.
 */
public class LapisGlitchMystery implements Mystery {
    @Override
    public String getId() {
        return "lapis_glitch";
    }

    @Override
    public String getName() {
        return "Lapis Glitch";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        // Because the check ignores the context, unlocking enables this mystery for all players at
        // once.
        return BluebrineState.isGlitchUnlocked();
    }

    @Override
    public void run(MysteryContext context) {
        GlitchPackets.sendGlitch(context.getPlayer(), GlitchPackets.LAPIS);
    }
}
