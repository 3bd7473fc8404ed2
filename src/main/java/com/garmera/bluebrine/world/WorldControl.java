/*
 * While the mod is enabled and BluebrineActivation is active, this enforces fixed world rules from
 * a server tick handler. Every 20 counted ticks it applies a fixed difficulty value, moves players
 * into one game mode and runs the operator check. Every 40 counted ticks it also turns nether
 * portal, end portal and end gateway blocks around each player into air. One static counter drives
 * both intervals.
 */
package com.garmera.bluebrine.world;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.state.BluebrineActivation;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1267;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class WorldControl {

    /**
     * Only advances on ticks that pass both guards, so while the mod is inactive the schedule
     * pauses rather than restarting.
     */
    private static int tickCounter = 0;

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(
                WorldControl::tick
        );
    }

    private static void tick(
            MinecraftServer server
    ) {

        if (
                Bluebrine.DISABLED_DUE_TO_OTHER_MODS
        ) {
            return;
        }

        if (!BluebrineActivation.isActive()) {
            return;
        }

        tickCounter++;

        // Example with the counter: at 20 the rules run; at 40 they run plus the portal sweep; at
        // 60 only the rules run. At the standard 20 ticks per second, that is about once per
        // second and once every two seconds.
        if (tickCounter % 20 != 0) {
            return;
        }

        forcePeaceful(server);

        forcePlayersSurvival(server);

        forceNoOperators(server);

        if (tickCounter % 40 == 0) {

            removePortalsNearPlayers(server);
        }
    }

    private static void forcePeaceful(
            MinecraftServer server
    ) {

        // The second argument is passed as true on every call, and the same class_1267 value is
        // reapplied each time, so any change made in between is reverted within 20 counted ticks.
        server.method_3776(
                class_1267.field_5801,
                true
        );
    }

    private static void forcePlayersSurvival(
            MinecraftServer server
    ) {

        for (
                class_3222 player :
                server.method_3760().method_14571()
        ) {

            // method_7336 is called only when the current mode differs, so players already in the
            // target mode are left untouched.
            if (
                    player.field_13974.method_14257()
                            !=
                            class_1934.field_9215
            ) {

                player.method_7336(
                        class_1934.field_9215
                );
            }
        }
    }

    private static void removePortalsNearPlayers(
            MinecraftServer server
    ) {

        for (
                class_3222 player :
                server.method_3760().method_14571()
        ) {

            class_3218 world =
                    player.method_14220();

            // The centre is read fresh at each sweep, so the cleared area follows each player as
            // they move.
            class_2338 center =
                    player.method_24515();

            removePortalsInRadius(
                    world,
                    center,
                    32
            );
        }
    }

    private static void removePortalsInRadius(
            class_3218 world,
            class_2338 center,
            int radius
    ) {

        // Scans a box centred on the player, 65 by 49 by 65 blocks (x and z from -radius to
        // radius, y from -24 to 24). That is 207,025 positions per player on every sweep.
        for (int x = -radius; x <= radius; x++) {

            for (int y = -24; y <= 24; y++) {

                for (int z = -radius; z <= radius; z++) {

                    class_2338 pos =
                            center.method_10069(
                                    x,
                                    y,
                                    z
                            );

                    class_2248 block =
                            world.method_8320(pos)
                                    .method_26204();

                    // nether portal, end portal and end gateway blocks become air
                    if (
                            block == class_2246.field_10316
                                    ||
                                    block == class_2246.field_10027
                                    ||
                                    block == class_2246.field_10613
                    ) {

                        // Flag 3 combines neighbour updates with sending the change to clients, so
                        // players see the removed block at once.
                        world.method_8652(
                                pos,
                                class_2246.field_10124
                                        .method_9564(),
                                3
                        );
                    }
                }
            }
        }
    }

    private static void forceNoOperators(
            MinecraftServer server
    ) {

        for (
                class_3222 player :
                server.method_3760().method_14571()
        ) {

            // The profile from method_7334 is both tested and passed to method_14604, so only
            // players for whom method_14569 holds are affected.
            if (
                    server.method_3760().method_14569(
                            player.method_7334()
                    )
            ) {

                server.method_3760().method_14604(
                        player.method_7334()
                );
            }
        }
    }
}
