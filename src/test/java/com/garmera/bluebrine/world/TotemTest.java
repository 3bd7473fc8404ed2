/*
 * Builds a totem near the origin and follows what it sets off. The once-a-second search activates
 * it, one Bluebrine appears on top along with eight class_1538 entities, and every player online
 * gets the same three chat lines. Steve is then held in place for 160 ticks while the time of day
 * races ahead, and afterwards Bluebrine is gone and time runs normally again.
 */
package com.garmera.bluebrine.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garmera.bluebrine.TestGame;
import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.mystery.MysteryScheduler;
import com.garmera.bluebrine.state.BluebrineActivation;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TotemTest {
    @Test
    void builtTotemSummonsBluebrineAndRacesTimeWhileHoldingThePlayer() {
        BluebrineActivation.setRequestedFromCreateWorldScreen(true);
        MinecraftServer server = TestGame.start(TestGame.boot(false), "world", false);
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Steve");
        // A second player by the same totem in the same pass activates nothing more.
        class_3222 second = TestGame.join(server, "Notch");
        class_3222 far = TestGame.join(server, "Alex");
        // Alex, 500 blocks away, gets the same messages, so they reach every player online and not
        // only those near the totem.
        far.method_14251(world, 500.5, 64, 500.5, 0, 0);

        // Lapis floor on the ground, redstone torches on the corners, wire on the sides,
        // netherrack in the middle with fire on it.
        class_2338 base = new class_2338(5, 64, -3);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                world.method_8501(base.method_10069(dx, 0, dz), class_2246.field_10441.method_9564());
                // Both offsets nonzero places field_10523 on a corner, one nonzero places
                // field_10091 on a side, and field_10515 goes in the middle.
                world.method_8501(base.method_10069(dx, 1, dz), (dx != 0 && dz != 0 ? class_2246.field_10523
                        : dx != 0 || dz != 0 ? class_2246.field_10091 : class_2246.field_10515).method_9564());
            }
        }
        world.method_8501(base.method_10086(2), class_2246.field_10036.method_9564());

        // The search runs once a second.
        TestGame.tick(server, 19);
        assertFalse(MysteryScheduler.getData(server).isTotemActivated());
        TestGame.tick(server, 1);
        assertTrue(MysteryScheduler.getData(server).isTotemActivated());

        // The box covers the block column above the fire, from y 66 to 67.
        class_238 top = new class_238(5, 66, -3, 6, 67, -2);
        List<BluebrineEntity> bluebrine = world.method_8390(BluebrineEntity.class, top, class_1297::method_5805);
        assertEquals(1, bluebrine.size());
        assertEquals(8, world.method_8390(class_1538.class, top.method_1014(0.01), e -> true).size());
        for (class_3222 p : List.of(player, second, far)) {
            assertEquals(List.of("<Bluebrine> мучения начинаются", "<Bluebrine> теперь я не часть мистики. я часть кода",
                    "<Bluebrine> советую не возвращаться"), p.getMessages().stream().map(class_2561::getString).toList());
        }

        // Held where it stood for 160 ticks, each adding 12000 to the time of day.
        long time = world.method_8532();
        TestGame.tick(server, 80);
        // Teleporting Steve away halfway through the hold is undone, so after 160 ticks his x is
        // back at 0.5.
        player.method_14251(world, 20.5, 64, 20.5, 0, 0);
        TestGame.tick(server, 80);
        assertEquals(0.5, player.method_23317());
        // Each held tick adds the normal 1 plus 12000, so 160 ticks add 160 × 12001 = 1,920,160.
        assertEquals(time + 160 * 12001L, world.method_8532());
        assertFalse(bluebrine.get(0).method_5805());
        // Once the hold is over, a teleport sticks and the clock moves just 1 per tick.
        player.method_14251(world, 20.5, 64, 20.5, 0, 0);
        TestGame.tick(server, 1);
        assertEquals(20.5, player.method_23317());
        assertEquals(time + 160 * 12001L + 1, world.method_8532());
    }
}
