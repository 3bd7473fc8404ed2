/*
 * Sets the player's health directly to a value 2 to 8 points lower, never below 1, without going
 * through a damage source. canRun requires health above 4.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

public class DamagePlayerMystery implements Mystery {
    @Override
    public String getId() {
        return "damage_player";
    }

    @Override
    public String getName() {
        return "Damage Player";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return context.getPlayer().method_6032() > 4.0F;
    }

    @Override
    public void run(MysteryContext context) {
        float currentHealth = context.getPlayer().method_6032();
        // nextInt(7) adds 0..6, so damage is 2..8. For example, health 5 with damage 8 gives -3,
        // which is raised to 1.
        float damage = 2.0F + context.getRandom().nextInt(7);
        float newHealth = currentHealth - damage;

        if (newHealth < 1.0F) {
            newHealth = 1.0F;
        }

        context.getPlayer().method_6033(newHealth);
    }
}
