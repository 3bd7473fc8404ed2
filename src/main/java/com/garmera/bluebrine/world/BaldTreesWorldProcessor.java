/*
 * Every 200 server ticks while the mod is active, visits the 7x7 chunks around each online player
 * and gives each chunk one seeded chance to strip class_2397 blocks from nearby columns. Processed
 * chunk keys live in per-world saved data, so each chunk is rolled once, even across restarts. A
 * winning roll picks one to four columns, checks each holds enough such blocks, and clears a
 * cylinder around it.
 */
package com.garmera.bluebrine.world;

import com.garmera.bluebrine.Bluebrine;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2487;
import net.minecraft.class_2501;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class BaldTreesWorldProcessor {
    /**
     * Static and shared by all worlds; it only counts ticks that passed both checks, so the
     * cadence pauses while inactive.
     */
    private static int tickCounter = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (Bluebrine.DISABLED_DUE_TO_OTHER_MODS) {
                return;
            }
            if (!BluebrineActivation.isActive()) {
                return;
            }
            tickCounter++;
            if (tickCounter % 200 != 0) {
                return;
            }
            for (class_3222 player : server.method_3760().method_14571()) {
                processAroundPlayer(player);
            }
        });
    }

    private static void processAroundPlayer(class_3222 player) {
        class_3218 world = player.method_14220();
        BaldTreesData data = getData(world);
        class_1923 playerChunk = new class_1923(player.method_24515());

        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                class_1923 chunk = new class_1923(playerChunk.field_9181 + dx, playerChunk.field_9180 + dz);
                long key = chunk.method_8324();
                if (data.isProcessed(key)) {
                    continue;
                }
                // Marked before the attempt, so a chunk whose roll fails or whose columns are too
                // sparse is never retried.
                data.markProcessed(key);
                tryCreateBaldPatch(world, chunk);
            }
        }
    }

    private static void tryCreateBaldPatch(class_3218 world, class_1923 chunk) {
        // Seeded per chunk so the outcome is deterministic for the world
        Random random = new Random(world.method_8412() ^ (chunk.method_8324() * 341873128712L));
        // One chance in 90 per chunk.
        if (random.nextInt(90) != 0) {
            return;
        }

        int patches = 1 + random.nextInt(4);
        for (int i = 0; i < patches; i++) {
            // Offsets of -2..2 let a patch land in a neighbouring chunk, including one already
            // processed.
            int chunkOffsetX = random.nextInt(5) - 2;
            int chunkOffsetZ = random.nextInt(5) - 2;
            class_1923 targetChunk = new class_1923(chunk.field_9181 + chunkOffsetX, chunk.field_9180 + chunkOffsetZ);

            int x = targetChunk.method_8326() + random.nextInt(16);
            int z = targetChunk.method_8328() + random.nextInt(16);
            class_2338 surface = world.method_8598(class_2902.class_2903.field_13202, new class_2338(x, 0, z));

            int leaves = countLeaves(world, surface, 18);
            // countLeaves covers a 37x31x37 box (radius 18, y from -6 to 24), so a column needs at
            // least 45 matches there.
            if (leaves < 45) {
                continue;
            }

            // Horizontal radius 5..15, upward reach 20..31 blocks above the surface.
            int radius = 5 + random.nextInt(11);
            int vertical = 20 + random.nextInt(12);
            removeLeavesRandomly(world, surface, radius, vertical, random);
        }
    }

    /**
     * Clears each class_2397 block in a vertical cylinder from 8 below center to verticalRadius
     * above, setting air with flag 3 so neighbours update and clients see the change.
     */
    private static void removeLeavesRandomly(class_3218 world, class_2338 center, int radius, int verticalRadius, Random random) {
        for (int pass = 0; pass < 3; pass++) {
            for (int x = -radius; x <= radius; x++) {
                for (int y = -8; y <= verticalRadius; y++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Keeps the sweep circular: with radius 5, offset (3,4) stays (25) but
                        // (4,4) is skipped (32).
                        if (x * x + z * z > radius * radius) {
                            continue;
                        }
                        class_2338 pos = center.method_10069(x, y, z);
                        class_2680 state = world.method_8320(pos);
                        if (!(state.method_26204() instanceof class_2397)) {
                            continue;
                        }
                        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
            }
        }
    }

    /**
     * Counts over the full square, not a circle: radius 18 means 37*37*31 = 42,439 block reads.
     */
    private static int countLeaves(class_3218 world, class_2338 center, int radius) {
        int count = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -6; y <= 24; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2680 state = world.method_8320(center.method_10069(x, y, z));
                    if (state.method_26204() instanceof class_2397) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private static void removeLeaves(class_3218 world, class_2338 center, int radius) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -6; y <= 26; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    if (!(state.method_26204() instanceof class_2397)) {
                        continue;
                    }
                    world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
        }
    }

    private static BaldTreesData getData(class_3218 world) {
        // Fetches this world's data by ID, creating an empty instance through the constructor if
        // none is stored.
        return world.method_17983().method_17924(BaldTreesData::new, BaldTreesData.ID);
    }

    public static class BaldTreesData extends class_18 {
        public static final String ID = "bluebrine_bald_trees";
        private final Set<Long> processedChunks = new HashSet<>();

        public BaldTreesData() {
            super(ID);
        }

        @Override
        public void method_77(class_2487 nbt) {
            processedChunks.clear();
            // Replaces the in-memory set with the long array that method_75 writes under the same
            // key.
            long[] array = nbt.method_10565("ProcessedChunks");
            for (long value : array) {
                processedChunks.add(value);
            }
        }

        @Override
        public class_2487 method_75(class_2487 nbt) {
            long[] array = new long[processedChunks.size()];
            int index = 0;
            for (Long value : processedChunks) {
                array[index++] = value;
            }
            nbt.method_10566("ProcessedChunks", new class_2501(array));
            return nbt;
        }

        public boolean isProcessed(long key) {
            return processedChunks.contains(key);
        }

        public void markProcessed(long key) {
            processedChunks.add(key);
            // Marks the data dirty so the new key is written on the next save.
            method_80();
        }
    }
}
