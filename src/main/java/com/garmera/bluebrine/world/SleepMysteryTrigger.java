/*
 * On every server tick, while the mod is not disabled and BluebrineActivation reports active, this
 * checks whether each online player is asleep. The first tick a player is seen asleep, it rolls a
 * 1-in-18 chance to run a random mystery through MysteryManager. A shared set of UUIDs remembers
 * who was already seen asleep, so one stretch of sleep gives one roll.
 */
package com.garmera.bluebrine.world;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.mystery.MysteryManager;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class SleepMysteryTrigger {

    private static final Random RANDOM =
            new Random();

    /**
     * Holds the UUIDs of players seen asleep on earlier checks. An entry is dropped once that
     * player is seen awake, which lets them roll again the next time they sleep.
     */
    private static final Set<UUID> SLEEPING =
            new HashSet<>();

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(
                server -> {

                    if (
                            Bluebrine
                                    .DISABLED_DUE_TO_OTHER_MODS
                    ) {
                        return;
                    }

                    if (!BluebrineActivation.isActive()) {
                        return;
                    }

                    for (
                            class_3222 player :
                            server
                                    .method_3760()
                                    .method_14571()
                    ) {

                        UUID uuid =
                                player.method_5667();

                        boolean sleeping =
                                player.method_6113();

                        if (sleeping) {

                            // only roll once when a player falls asleep
                            if (!SLEEPING.contains(uuid)) {

                                SLEEPING.add(uuid);

                                // nextInt(18) returns 0 to 17, so the mystery runs with a
                                // probability of 1/18, about 5.6% each time a player falls asleep.
                                // The same RANDOM is passed on for the mystery to use.
                                if (
                                        RANDOM.nextInt(18) == 0
                                ) {

                                    MysteryManager.runRandom(
                                            server,
                                            RANDOM
                                    );
                                }
                            }

                        } else {

                            SLEEPING.remove(uuid);
                        }
                    }
                });
    }
}
