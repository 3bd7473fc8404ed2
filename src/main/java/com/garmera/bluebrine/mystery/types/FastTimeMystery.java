/*
 * Can always run. Each run asks WorldEffects to start its fast-time effect with the argument 200,
 * and this class keeps no state of its own.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.world.WorldEffects;

public class FastTimeMystery implements Mystery {
    @Override
    public String getId() {
        return "fast_time";
    }

    @Override
    public String getName() {
        return "Fast Time";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return true;
    }

    @Override
    public void run(MysteryContext context) {
        WorldEffects.startFastTime(200);
    }
}
