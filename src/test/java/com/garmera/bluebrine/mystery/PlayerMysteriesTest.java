/*
 * Runs single mysteries by number on fresh worlds that have two players, Steve as the target and
 * Alex as the onlooker. It checks their effects on chat, entities, the inventory, sounds and time.
 * world() starts a new save each call and joins an in-process client as Steve, so glitch packets
 * sent to Steve land in GLITCHES. run seeds its Random so each outcome repeats. Several mysteries
 * depend on another: talking, appearing and the forest teleport need mystery 1 to have run first,
 * and mysteries 24 to 26 need scheduleSoonAfterTotem.
 */
package com.garmera.bluebrine.mystery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.network.GlitchPackets;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PlayerMysteriesTest {
    private static final Path GAME = TestGame.boot(false);
    /**
     * Holds the int from each glitch packet the client receives, in arrival order. It is static
     * and nothing shown clears it, so the exact List.of(1, 2, 3) check needs no other test in this
     * class to send glitches.
     */
    private static final List<Integer> GLITCHES = new ArrayList<>();
    private static MinecraftServer server;
    private static class_3222 steve;
    private static class_3222 alex;
    /**
     * Appended to each world name so no test reuses another test's save.
     */
    private static int worlds;

    static {
        // A client in the same process, so that the server's packets for the player it joins as are delivered.
        new class_310(GAME);
        ClientPlayNetworking.registerGlobalReceiver(GlitchPackets.TRIGGER_GLITCH, (client, handler, buf, sender) -> GLITCHES.add(buf.readInt()));
    }

    private static class_3218 world() {
        server = TestGame.start(GAME, "world" + worlds++, false);
        steve = TestGame.join(server, "Steve");
        alex = TestGame.join(server, "Alex");
        // The client joins as Steve only, so only packets sent to Steve reach GLITCHES.
        class_310.method_1551().joinWorld(steve);
        return server.method_30002();
    }

    private static boolean run(int number, long seed) {
        // Test numbers are one-based and MysteryManager's index is zero-based; for example,
        // run(18, 1) asks for index 17 with a Random seeded 1. The result tells whether the
        // mystery ran.
        return MysteryManager.runByNumber(server, new Random(seed), number - 1, steve);
    }

    private static String last(class_3222 player) {
        List<class_2561> messages = player.getMessages();
        // Reads the newest chat line and fails if the player has none yet.
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void bluebrineJoinsOnceAndThenTalksAndAppears() {
        class_3218 world = world();
        // Before mystery 1 has run, mysteries 2 and 18 refuse. Mystery 1 succeeds once and then
        // refuses a second run.
        assertFalse(run(2, 3));
        assertFalse(run(18, 1));
        assertTrue(run(1, 1));
        assertEquals("Bluebrine присоединился к игре", last(alex));
        assertFalse(run(1, 1));

        assertTrue(run(18, 1));
        // The chat line must carry Bluebrine's speaker prefix, must not be an unresolved key, and
        // must be the same for both players.
        assertTrue(last(steve).startsWith("<Bluebrine> ") && !last(steve).contains("bluebrine.chat"));
        assertEquals(last(steve), last(alex));

        // Seed 3 rolls 34, the mode that stands behind the player (who looks towards +Z).
        assertTrue(run(2, 3));
        // Exactly one Bluebrine within 20 blocks of Steve, standing at the fixed spot chosen by
        // that roll.
        List<BluebrineEntity> seen = world.method_8390(BluebrineEntity.class, steve.method_5829().method_1014(20), e -> true);
        assertEquals(1, seen.size());
        assertEquals(List.of(0.5, 64.0, -3.5), List.of(seen.get(0).method_23317(), seen.get(0).method_23318(), seen.get(0).method_23321()));
    }

    @Test
    void mysteriesOnThePlayerAndWhatIsNearIt() {
        class_3218 world = world();
        class_1646 villager = class_1299.field_6077.method_5883(world);
        // A villager placed 8 blocks away on x and 3 on z must be dead after mystery 8 runs.
        villager.method_5808(8, 64, -3, 0, 0);
        world.method_8649(villager);
        assertTrue(run(8, 1));
        assertFalse(villager.method_5805());

        // Seed 12 deals the most, 8: never below 1, and nothing at 4 or less.
        assertTrue(run(9, 12));
        // A result of 12 means 8 was taken from a value of 20.
        assertEquals(12.0f, steve.method_6032());
        // From 5, taking 8 would go below 1, so the mystery stops at 1. From 4 it refuses and the
        // value stays 4.
        steve.method_6033(5);
        assertTrue(run(9, 12));
        assertEquals(1.0f, steve.method_6032());
        steve.method_6033(4);
        assertFalse(run(9, 12));
        assertEquals(4.0f, steve.method_6032());

        class_1661 inventory = steve.field_7514;
        // Mystery 21 puts a field_8407 item in slot 0, and its custom name is resolved text rather
        // than a raw key.
        assertTrue(run(21, 1));
        class_1799 note = inventory.method_5438(0);
        assertEquals(class_1802.field_8407, note.getItem());
        assertFalse(note.getCustomName().getString().startsWith("bluebrine."));
        // With slots 0 and 7 both filled, mystery 10 leaves exactly one of them empty, which is
        // what the != between the two emptiness checks tests.
        inventory.method_5447(7, new class_1799(class_1802.field_8606, 5));
        assertTrue(run(10, 1));
        assertTrue(inventory.method_5438(0).method_7960() != inventory.method_5438(7).method_7960());

        // Slots 0, 7, 38 and 40 are filled before mystery 11 runs. Afterwards every slot is empty,
        // and item entities within 1 block hold counts 2, 5, 1 and 1, in that order.
        inventory.method_5447(0, new class_1799(class_1802.field_8407, 2));
        inventory.method_5447(7, new class_1799(class_1802.field_8606, 5));
        inventory.method_5447(38, new class_1799(class_1802.field_8606, 1));
        inventory.method_5447(40, new class_1799(class_1802.field_8407, 1));
        assertTrue(run(11, 1));
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            assertTrue(inventory.method_5438(slot).method_7960());
        }
        assertEquals(List.of(2, 5, 1, 1), world.method_8390(class_1542.class, steve.method_5829().method_1014(1), e -> true)
                .stream().map(item -> item.getStack().getCount()).toList());
        // With slots 0 to 35 all filled, mystery 21 refuses.
        for (int slot = 0; slot < 36; slot++) {
            inventory.method_5447(slot, new class_1799(class_1802.field_8606, 1));
        }
        assertFalse(run(21, 1));

        assertTrue(run(12, 1));
        // Mystery 12 gives Alex a now-playing line and plays field_14592 at Alex's position with
        // volume 10 and pitch 1.
        assertEquals("Now Playing: C418 - 13", last(alex));
        assertTrue(world.getSounds().contains(new class_1937.PlayedSound(alex.method_24515(), class_3417.field_14592, class_3419.field_15247, 10.0f, 1.0f)));

        long time = world.method_8532();
        assertTrue(run(17, 1));
        TestGame.tick(server, 201);
        // Mystery 17 speeds time up: 201 ticks later the clock has moved 201 normal ticks plus 200
        // × 4 more, 1001 in all.
        assertEquals(time + 201 + 200 * 4, world.method_8532());

        // All three refuse here, so the || runs each one. After scheduleSoonAfterTotem each one
        // runs, and the client receives glitches 1, 2 and 3.
        assertFalse(run(24, 1) || run(25, 1) || run(26, 1));
        MysteryScheduler.scheduleSoonAfterTotem(server);
        assertTrue(run(24, 1) && run(25, 1) && run(26, 1));
        assertEquals(List.of(1, 2, 3), GLITCHES);
    }

    @Test
    void forestTeleportHoldsThePlayerOverFarLeavesAndBringsItBack() {
        // Leaves every 4 blocks between 120 and 200 blocks away.
        class_3218 world = world();
        for (int x = -200; x <= 200; x += 4) {
            for (int z = -200; z <= 200; z += 4) {
                if (Math.hypot(x, z) >= 120 && Math.hypot(x, z) <= 200) {
                    world.method_8501(new class_2338(x, 64, z), class_2246.OAK_LEAVES.method_9564());
                }
            }
        }
        // Mystery 20 refuses until mystery 1 has run; the result of that run is not checked.
        assertFalse(run(20, 1));
        run(1, 1);
        assertTrue(run(20, 1));
        // After one tick Steve is more than 110 blocks out and at least 8 above ground, with one
        // Bluebrine within 6 blocks.
        TestGame.tick(server, 1);
        double x = steve.method_23317();
        double z = steve.method_23321();
        assertTrue(Math.hypot(x, z) > 110 && steve.method_23318() >= 64 + 8);
        assertEquals(1, world.method_8390(BluebrineEntity.class, steve.method_5829().method_1014(6), e -> true).size());

        // Teleporting Steve home does not end the hold. After 198 more ticks he is back at the
        // same x and z and has received a "[Bluebrine/" line. One tick later he is returned to
        // 0.5, 64, 0.5 and method_6032 reads 10.
        steve.method_14251(world, 0.5, 64, 0.5, 0, 0);
        TestGame.tick(server, 198);
        assertEquals(List.of(x, z), List.of(steve.method_23317(), steve.method_23321()));
        assertTrue(steve.getMessages().stream().anyMatch(m -> m.getString().startsWith("[Bluebrine/")));
        TestGame.tick(server, 1);
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(steve.method_23317(), steve.method_23318(), steve.method_23321()));
        assertEquals(10.0f, steve.method_6032());
    }
}
