/*
 * Each test starts a fresh world, joins one player and attaches an in-process client, so the
 * glitch and look-at packets the server sends land in PACKETS. spawn places entities of a chosen
 * mode at y 64. The tests count ticks to check when each mode disappears and which packets and
 * sounds that produces.
 */
package com.garmera.bluebrine.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.mystery.MysteryManager;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.registry.ModEntities;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BluebrineEntityTest {
    private static final Path GAME = TestGame.boot(false);
    /**
     * Glitch packets add their int and look-at packets a list of three doubles; the list is
     * cleared after each join.
     */
    private static final List<Object> PACKETS = new ArrayList<>();
    private static MinecraftServer server;
    private static class_3222 player;
    /**
     * Gives each test a separate world folder: world0, world1 and so on.
     */
    private static int worlds;

    static {
        // A client in the same process, so that the server's packets for the player it joins as are delivered.
        new class_310(GAME);
        // Registered once in the static block, before any test, and shared by every world.
        ClientPlayNetworking.registerGlobalReceiver(GlitchPackets.TRIGGER_GLITCH, (client, handler, buf, sender) -> PACKETS.add(buf.readInt()));
        ClientPlayNetworking.registerGlobalReceiver(GlitchPackets.LOOK_AT_BLUEBRINE,
                (client, handler, buf, sender) -> PACKETS.add(List.of(buf.readDouble(), buf.readDouble(), buf.readDouble())));
    }

    /** A new world whose player stands at 0.5, 64, 0.5 looking towards +Z. */
    @BeforeEach
    void world() {
        server = TestGame.start(GAME, "world" + worlds++, false);
        player = TestGame.join(server, "Steve");
        class_310.method_1551().joinWorld(player);
        // Cleared after the join, so only packets from the test body are counted.
        PACKETS.clear();
    }

    private static BluebrineEntity spawn(int mode, double x, double z) {
        class_3218 world = server.method_30002();
        BluebrineEntity entity = ModEntities.BLUEBRINE.method_5883(world);
        entity.setMode(mode);
        // Always at y 64 with yaw and pitch 0; only x and z vary.
        entity.method_5808(x, 64, z, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    @Test
    void normalGoesOnceSeenAfterFourSecondsOrAfterAMinuteAndTemporaryAfterFourSeconds() {
        BluebrineEntity seen = spawn(BluebrineEntity.MODE_NORMAL, 0.5, 12.5);
        BluebrineEntity unseen = spawn(BluebrineEntity.MODE_NORMAL, 0.5, -11.5);
        // The player looks toward +Z, so seen stands 12 blocks ahead, unseen 12 behind and
        // temporary 12 to the side.
        BluebrineEntity temporary = spawn(BluebrineEntity.MODE_TEMPORARY, 12.5, 0.5);

        // Damage never hurts it: the kill mystery strikes one of them in vain.
        assertTrue(MysteryManager.runByNumber(server, new Random(1), 7, player));
        TestGame.tick(server, 80);
        // At 80 ticks, which is four seconds at 20 per second, all three are still alive; on tick
        // 81 the seen and temporary ones are gone.
        assertTrue(seen.method_5805() && unseen.method_5805() && temporary.method_5805());
        TestGame.tick(server, 1);
        assertFalse(seen.method_5805() || temporary.method_5805());
        TestGame.tick(server, 1119);
        // 80 + 1 + 1119 = 1200 ticks, a full minute: unseen is still alive, and it is gone on tick
        // 1201.
        assertTrue(unseen.method_5805());
        TestGame.tick(server, 1);
        assertFalse(unseen.method_5805());
        assertEquals(List.of(), PACKETS);
    }

    @Test
    void behindTurnsTheViewWhenSeenAndChaseCatchesThePlayer() {
        BluebrineEntity behind = spawn(BluebrineEntity.MODE_BEHIND, 0.5, -9.5);
        BluebrineEntity chase = spawn(BluebrineEntity.MODE_CHASE, 10.5, 0.5);
        TestGame.tick(server, 20);
        assertTrue(behind.method_5805() && chase.method_5805());
        // Within 20 ticks the chaser has crossed below x 6, more than 4.5 blocks toward the
        // player, while its z stays 0.5.
        assertTrue(chase.method_23317() < 6 && chase.method_23321() == 0.5);
        assertEquals(List.of(), PACKETS);

        TestGame.tick(server, 12);
        assertFalse(chase.method_5805());
        assertEquals(1, PACKETS.size());
        // By tick 32 the chaser is gone, and exactly one glitch packet of type 1 to 3 has been
        // received.
        assertTrue((int) PACKETS.get(0) >= 1 && (int) PACKETS.get(0) <= 3);

        // Turning to yaw 180 faces -Z, where the behind entity stands.
        player.field_6031 = 180;
        TestGame.tick(server, 1);
        assertFalse(behind.method_5805());
        // The look-at target is the entity's x and z, with y at 64 plus 1.8f × 0.85f computed in
        // float and then widened.
        assertEquals(List.of(0.5, 64 + (double) (1.8f * 0.85f), -9.5), PACKETS.get(1));
        List<class_1937.PlayedSound> sounds = server.method_30002().getSounds();
        // The last sound recorded is field_14564 at the player's block position, with volume 3.0
        // and pitch 0.7.
        assertEquals(new class_1937.PlayedSound(player.method_24515(), class_3417.field_14564, class_3419.field_15256, 3.0f, 0.7f),
                sounds.get(sounds.size() - 1));
    }
}
