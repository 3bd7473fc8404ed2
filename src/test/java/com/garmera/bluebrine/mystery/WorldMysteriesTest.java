/*
 * Runs world-changing mysteries on fresh flat worlds and checks what they build, open, rewrite,
 * spawn or dig. built runs one mystery seeded with its own number and maps every non-air block
 * from y 64 to 90 within 102 blocks of the origin. at pulls out the single block at one height and
 * checks its horizontal distance. The later tests first place their own doors, signs, beds,
 * chests, cave rooms or leaves, then check that the mystery found and changed them.
 */
package com.garmera.bluebrine.mystery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1538;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2588;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class WorldMysteriesTest {
    private static final Path GAME = TestGame.boot(false);
    /**
     * Written over blocks to remove them, either in test setup or to check that a mystery then
     * refuses.
     */
    private static final class_2680 AIR = class_2246.field_10124.method_9564();
    private static MinecraftServer server;
    private static class_3222 player;
    private static int worlds;

    /** A new flat world (dirt up to 63) with one player at 0.5, 64, 0.5. */
    private static class_3218 world() {
        server = TestGame.start(GAME, "world" + worlds++, false);
        player = TestGame.join(server, "Steve");
        return server.method_30002();
    }

    /**
     * Test numbers are one-based and MysteryManager's index is zero-based, so number − 1 is passed
     * on.
     */
    private static boolean run(int number, long seed) {
        return MysteryManager.runByNumber(server, new Random(seed), number - 1, player);
    }

    /** Every position of a box, x and z `step` blocks apart. */
    private static List<class_2338> box(int x0, int x1, int y0, int y1, int z0, int z1, int step) {
        List<class_2338> cells = new ArrayList<>();
        // x and z advance by step while y takes every value; for example, box(-2, 2, 70, 70, -2,
        // 2, 2) gives 3 × 3 = 9 positions.
        for (int x = x0; x <= x1; x += step) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z += step) {
                    cells.add(new class_2338(x, y, z));
                }
            }
        }
        return cells;
    }

    /** Runs the mystery on a new world; returns what then stands on the ground within 102 blocks. */
    private static Map<class_2338, class_2248> built(int number) {
        class_3218 world = world();
        // Seeding with the mystery's number makes each build repeat. The scan starts at y 64, so
        // the ground never appears in the map and only placed blocks do.
        assertTrue(run(number, number));
        return box(-102, 102, 64, 90, -102, 102, 1).stream().filter(p -> !world.method_8320(p).method_26215())
                .collect(Collectors.toMap(p -> p, p -> world.method_8320(p).method_26204()));
    }

    /** The one block built at height y, after checking that it lies min to max blocks from the player. */
    private static class_2338 at(Map<class_2338, class_2248> built, int y, int min, int max) {
        List<class_2338> found = built.keySet().stream().filter(p -> p.method_10264() == y).toList();
        assertEquals(1, found.size());
        // Measured from the origin while the player stands at 0.5, 0.5, so 1 block of slack is
        // allowed on each side.
        double d = Math.hypot(found.get(0).method_10263(), found.get(0).method_10260());
        assertTrue(d >= min - 1 && d <= max + 1);
        return found.get(0);
    }

    @Test
    void surfaceMysteriesBuildOnTheGroundAroundThePlayer() {
        // A 3x3 layer on the ground (y 64) with one block on its middle, all sand or all dirt.
        Map<class_2338, class_2248> pyramid = built(3);
        class_2338 top = at(pyramid, 65, 20, 100);
        assertTrue(Set.of(class_2246.field_10102, class_2246.field_10566).contains(pyramid.get(top)));
        for (int i = 0; i < 9; i++) {
            // i / 3 − 1 and i % 3 − 1 walk x and z offsets from −1 to 1 one layer below top; for
            // example, i = 5 gives (0, −1, 1).
            assertEquals(pyramid.get(top), pyramid.get(top.method_10069(i / 3 - 1, -1, i % 3 - 1)));
        }
        // The 3 × 3 layer plus the one block on top makes 10.
        assertEquals(10, pyramid.size());

        // A post of four from one above the ground, with an arm on each side of its third block.
        Map<class_2338, class_2248> cross = built(4);
        class_2338 post = at(cross, 65, 20, 100);
        class_2248 block = cross.get(post);
        assertTrue(Set.of(class_2246.field_10445, class_2246.field_10566, class_2246.field_10515, class_2246.field_10161).contains(block));
        // The post fills y 65 to 68, and the arm block is at 67. Four post blocks plus two arm
        // blocks make 6.
        for (int y = 1; y < 4; y++) {
            assertEquals(block, cross.get(post.method_10086(y)));
        }
        class_2338 arm = post.method_10086(2);
        assertTrue(block == cross.get(arm.method_10069(1, 0, 0)) && block == cross.get(arm.method_10069(-1, 0, 0))
                || block == cross.get(arm.method_10069(0, 0, 1)) && block == cross.get(arm.method_10069(0, 0, -1)));
        assertEquals(6, cross.size());

        Map<class_2338, class_2248> torch = built(5);
        assertEquals(class_2246.field_10523, torch.get(at(torch, 64, 10, 100)));
        Map<class_2338, class_2248> liquid = built(6);
        assertTrue(Set.of(class_2246.field_10382, class_2246.field_10164).contains(liquid.get(at(liquid, 64, 15, 100))));
        // at already checked one block per height; a product of 1 shows that each build placed one
        // block in all.
        assertEquals(1, torch.size() * liquid.size());

        Map<class_2338, class_2248> sign = built(13);
        // The field_9987 block is taken as the pole. The build must be exactly that block and a
        // field_10121 sign above it, with the pole 8 to 18 above the ground and the sign's first
        // row reading "Null".
        class_2338 pole = sign.keySet().stream().filter(p -> sign.get(p) == class_2246.field_9987).findFirst().orElseThrow();
        assertEquals(Map.of(pole, class_2246.field_9987, pole.method_10084(), class_2246.field_10121), sign);
        assertTrue(pole.method_10264() >= 64 + 8 && pole.method_10264() <= 64 + 18);
        assertEquals("Null", ((class_2625) server.method_30002().method_8321(pole.method_10084())).getTextOnRow(0).getString());

        built(23);
        // Mystery 23 spawns exactly one villager within 80 blocks. at is reused with a one-entry
        // map only to check that it stands at y 64, 10 to 70 blocks out.
        List<class_1646> villagers = server.method_30002().method_8390(class_1646.class, new class_238(-80, 0, -80, 80, 256, 80), e -> true);
        assertEquals(1, villagers.size());
        at(Map.of(villagers.get(0).method_24515(), class_2246.field_10124), 64, 10, 70);
    }

    @Test
    void nearbyDoorsSignsBedsAndChestsAreFoundAndChanged() {
        class_3218 world = world();
        class_2338 door = new class_2338(3, 64, 5);
        class_2338 trapdoor = new class_2338(-4, 64, 2);
        world.method_8501(door, class_2246.OAK_DOOR.method_9564());
        world.method_8501(trapdoor, class_2246.OAK_TRAPDOOR.method_9564());
        // Mystery 7 sets field_12537 on the nearby door but not on the trapdoor. Once the door is
        // removed it refuses, so it needs a door to work on.
        assertTrue(run(7, 1));
        assertTrue(world.method_8320(door).method_11654(class_2741.field_12537));
        assertFalse(world.method_8320(trapdoor).method_11654(class_2741.field_12537));
        world.method_8501(door, AIR);
        assertFalse(run(7, 1));

        class_2338 signPos = new class_2338(-10, 70, 20);
        world.method_8501(signPos, class_2246.field_10121.method_9564());
        assertTrue(run(14, 1));
        class_2625 sign = (class_2625) world.method_8321(signPos);
        // Removing a trailing 0 from row 0's key gives the shared prefix. Each row's key must then
        // be that prefix plus its row number, with one sign number from 0 to 13 for all four rows,
        // and each key must resolve to text.
        String message = ((class_2588) sign.getTextOnRow(0)).getKey().replaceAll("0$", "");
        for (int row = 0; row < 4; row++) {
            class_2588 text = (class_2588) sign.getTextOnRow(row);
            assertTrue(text.getKey().matches("bluebrine\\.sign\\.(\\d|1[0-3])\\." + row) && text.getKey().equals(message + row));
            assertFalse(text.getString().startsWith("bluebrine."));
        }

        world.method_8501(new class_2338(60, 80, -70), class_2246.RED_BED.method_9564());
        assertTrue(run(16, 1));
        // The bed is about 92 blocks out. Exactly one field_1538 entity must be in a box reaching
        // about 3 blocks past the bed on x and z.
        assertEquals(1, world.method_8390(class_1538.class, new class_238(56.9, 79.9, -73.1, 64.1, 80.1, -65.9), e -> true).size());

        class_2338 chestPos = new class_2338(-50, 40, 60);
        world.method_8501(chestPos, class_2246.CHEST.method_9564());
        class_2595 chest = (class_2595) world.method_8321(chestPos);
        class_1799 paper = new class_1799(class_1802.field_8407, 3);
        chest.method_5447(4, paper);
        // Mystery 19 puts one field_8606 in each of the 26 other slots and leaves the same stack
        // object in slot 4.
        assertTrue(run(19, 1));
        for (int slot = 0; slot < 27; slot++) {
            class_1799 stack = chest.method_5438(slot);
            assertTrue(slot == 4 ? stack == paper : stack.getItem() == class_1802.field_8606 && stack.getCount() == 1);
        }
    }

    @Test
    void tunnelIsDugFromACaveRoomIntoTheRock() {
        // Three two-high rooms 12 blocks wide under the player, one above the other.
        class_3218 world = world();
        Set<class_2338> room = new HashSet<>();
        for (int y : new int[] {44, 50, 56}) {
            room.addAll(box(-48, 48, y, y + 1, -6, 5, 1));
        }
        room.forEach(p -> world.method_8501(p, AIR));
        // Seed 4 fixes which room and direction the tunnel takes.
        assertTrue(run(15, 4));
        // What is no longer stone outside the rooms was dug: one straight line of feet and head
        // cells on a floor, the head cells air or a wall torch.
        List<class_2338> dug = box(-90, 90, 40, 59, -50, 50, 1).stream()
                .filter(p -> !room.contains(p) && world.method_8320(p).method_26204() != class_2246.field_10340).toList();
        // Every dug cell shares one x or one z, so the tunnel runs straight along one axis.
        assertTrue(dug.stream().mapToInt(class_2338::method_10263).distinct().count() == 1
                || dug.stream().mapToInt(class_2338::method_10260).distinct().count() == 1);
        // Feet cells are those at a room floor height (44, 50 or 56) within the scanned range of
        // 40 to 59.
        List<class_2338> feet = dug.stream().filter(p -> (p.method_10264() - 44) % 6 == 0).toList();
        // The tunnel is 8 to 33 cells long, and only feet and head cells were changed, so dug is
        // exactly twice feet.
        assertTrue(feet.size() >= 8 && feet.size() <= 33 && dug.size() == 2 * feet.size());
        for (class_2338 pos : feet) {
            class_2680 head = world.method_8320(pos.method_10084());
            assertTrue(world.method_8320(pos).method_26215() && dug.contains(pos.method_10084()));
            assertTrue(head.method_26215() || head.method_26204() == class_2246.field_10301);
            // The block below each feet cell is solid, so every step of the tunnel has a floor.
            assertFalse(world.method_8320(pos.method_10074()).method_26215());
        }
    }

    @Test
    void baldTreesStripAPatchOfALeafyArea() {
        class_3218 world = world();
        // Leaves at y 70 every 2 blocks from −112 to 112 on both axes.
        List<class_2338> leaves = box(-112, 112, 70, 70, -112, 112, 2);
        leaves.forEach(p -> world.method_8501(p, class_2246.OAK_LEAVES.method_9564()));
        assertTrue(run(22, 22));
        // Every leaf of a square of radius 7 to 13 around a spot 25 to 100 blocks away.
        List<class_2338> gone = leaves.stream().filter(p -> world.method_8320(p).method_26215()).toList();
        IntSummaryStatistics xs = gone.stream().mapToInt(class_2338::method_10263).summaryStatistics();
        IntSummaryStatistics zs = gone.stream().mapToInt(class_2338::method_10260).summaryStatistics();
        int side = xs.getMax() - xs.getMin();
        assertTrue(side >= 12 && side <= 26 && side == zs.getMax() - zs.getMin());
        // With leaves 2 apart, a stripped square spanning side blocks holds side / 2 + 1 leaves
        // per row; for example, side 14 gives 8 × 8 = 64 leaves gone.
        assertEquals((side / 2 + 1) * (side / 2 + 1), gone.size());
        double d = Math.hypot(xs.getAverage(), zs.getAverage());
        // The patch centre is the mean of the stripped positions, checked to lie 24 to 101 blocks
        // out.
        assertTrue(d >= 24 && d <= 101);
    }
}
