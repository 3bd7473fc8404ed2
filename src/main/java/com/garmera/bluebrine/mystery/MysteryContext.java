/*
 * Immutable bundle of the server, world, chosen player and random source, handed to each Mystery's
 * canRun and run.
 */
package com.garmera.bluebrine.mystery;

import java.util.Random;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class MysteryContext {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_3222 player;
    private final Random random;

    /**
     * MysteryManager fills world from the same player's method_14220 and passes its caller's
     * Random, so mysteries started by the scheduler draw from the scheduler's shared RANDOM.
     */
    public MysteryContext(
            MinecraftServer server,
            class_3218 world,
            class_3222 player,
            Random random
    ) {
        this.server = server;
        this.world = world;
        this.player = player;
        this.random = random;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public class_3218 getWorld() {
        return world;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public Random getRandom() {
        return random;
    }
}
