package com.garmera.bluebrine.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.state.BluebrineActivation;
import com.garmera.bluebrine.world.BaldTreesWorldProcessor.BaldTreesData;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BaldTreesProcessorTest {
    private static final Path GAME = TestGame.boot(false);

    /** A seed for which `wanted` chunks of the 7x7 around chunk 0,0 roll their one in 90. */
    private static long seedWithBaldChunks(int wanted) {
        for (long seed = 1; ; seed++) {
            int hits = 0;
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    hits += new Random(seed ^ (new class_1923(x, z).method_8324() * 341873128712L)).nextInt(90) == 0 ? 1 : 0;
                }
            }
            if (hits == wanted) {
                return seed;
            }
        }
    }

    /** Plants a leaf every `spacing` blocks at y 70 where patches can land; returns how many the first pass strips. */
    private static int leavesAfterOnePass(String name, int baldChunks, int spacing) {
        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        MinecraftServer server = new MinecraftServer(GAME.resolve(name), false, seedWithBaldChunks(baldChunks));
        server.start();
        class_3218 world = server.method_30002();
        List<class_2338> leaves = new ArrayList<>();
        for (int x = -96; x < 112; x += spacing) {
            for (int z = -96; z < 112; z += spacing) {
                leaves.add(new class_2338(x, 70, z));
                world.method_8501(leaves.get(leaves.size() - 1), class_2246.OAK_LEAVES.method_9564());
            }
        }
        TestGame.join(server, "Steve");
        TestGame.tick(server, 200);
        server.stop();
        return (int) leaves.stream().filter(p -> world.method_8320(p).method_26215()).count();
    }

    @Test
    void oneChunkInNinetyLosesLeavesAndEveryNearbyChunkIsMarkedOnce() {
        // 7 or 8 leaves a row in the 37-wide count box (49 or more): the patch is stripped.
        assertTrue(leavesAfterOnePass("dense", 1, 5) > 0);
        assertEquals(0, leavesAfterOnePass("unlucky", 0, 5));

        MinecraftServer again = new MinecraftServer(GAME.resolve("dense"), false, 0L);
        again.start();
        BaldTreesData data = again.method_30002().method_17983().method_17924(BaldTreesData::new, BaldTreesData.ID);
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                boolean inside = Math.abs(x) <= 3 && Math.abs(z) <= 3;
                assertEquals(inside, data.isProcessed(new class_1923(x, z).method_8324()), x + "," + z);
            }
        }
        again.stop();

        // 5 or 6 a row (36 at most) is too thin: nothing is stripped.
        assertEquals(0, leavesAfterOnePass("sparse", 1, 7));
    }
}
