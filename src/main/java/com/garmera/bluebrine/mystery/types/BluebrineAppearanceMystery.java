/*
 * Spawns one BluebrineEntity at a spot with a clear ray to the player, using a weighted roll to
 * pick a mode that also decides how the spot is searched. It is allowed only after BluebrineState
 * records the join, and only while no BluebrineEntity passing the method_5805 filter is within 160
 * blocks of the player's box. Behind mode first walks backward from the look direction. Other
 * modes try random cave spots, then PositionUtil surface spots. Every candidate must pass
 * isValidStandingPosition and canSeePlayer. The entity is turned to face the player, and half the
 * time a sound plays at its spot.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.registry.ModEntities;
import com.garmera.bluebrine.state.BluebrineState;
import com.garmera.bluebrine.util.PositionUtil;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3612;
import net.minecraft.class_3959;

public class BluebrineAppearanceMystery implements Mystery {
    @Override
    public String getId() {
        return "bluebrine_appearance";
    }

    @Override
    public String getName() {
        return "Bluebrine Appearance";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        if (!BluebrineState.hasBluebrineJoined()) {
            return false;
        }

        // The player's bounding box is grown by 160 on every side. Only entities passing
        // class_1309::method_5805 count, so one that fails that check does not prevent a new
        // spawn.
        class_238 box = context.getPlayer().method_5829().method_1014(160.0D);
        List<BluebrineEntity> existing = context.getWorld().method_8390(
                BluebrineEntity.class,
                box,
                class_1309::method_5805
        );

        return existing.isEmpty();
    }

    @Override
    public void run(MysteryContext context) {
        // roll is 0..99: 0-7 gives MODE_CHASE (8%), 8-34 gives MODE_BEHIND (27%), 35-99 gives
        // MODE_NORMAL (65%).
        int roll = context.getRandom().nextInt(100);
        int mode;

        if (roll < 8) {
            mode = BluebrineEntity.MODE_CHASE;
        } else if (roll < 35) {
            mode = BluebrineEntity.MODE_BEHIND;
        } else {
            mode = BluebrineEntity.MODE_NORMAL;
        }

        class_2338 pos;

        // MODE_BEHIND spawns behind the player
        if (mode == BluebrineEntity.MODE_BEHIND) {
            pos = findBehindPlayer(context);
        } else {
            pos = findSmartPosition(context);
        }

        // A null position means every search in the chosen path failed, so nothing is spawned.
        if (pos == null) {
            return;
        }

        BluebrineEntity entity = ModEntities.BLUEBRINE.method_5883(context.getWorld());

        if (entity == null) {
            return;
        }

        // The mode is set before method_8649 is called on the entity.
        entity.setMode(mode);

        // Yaw is measured from the block centre, the same +0.5 point used for placement, and pitch
        // is fixed at 0.
        float yaw = getYawToPlayer(pos, context);
        entity.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, yaw, 0.0F);

        context.getWorld().method_8649(entity);

        // nextBoolean makes the sound a 50% chance; it plays at volume 1.5 and pitch 0.8.
        if (context.getRandom().nextBoolean()) {
            context.getWorld().method_8396(
                    null,
                    pos,
                    class_3417.field_14794,
                    class_3419.field_15248,
                    1.5F,
                    0.8F
            );
        }
    }

    /**
     * Tries a cave spot first. Failing that, it tries up to 32 surface spots from PositionUtil
     * (arguments 10 and 65) and returns the first that can see the player, or null if all fail.
     */
    private class_2338 findSmartPosition(MysteryContext context) {
        class_2338 cave = findCavePosition(context);

        if (cave != null) {
            return cave;
        }

        for (int i = 0; i < 32; i++) {
            class_2338 surface = PositionUtil.findRandomSurfacePosition(
                    context.getWorld(),
                    context.getPlayer().method_24515(),
                    context.getRandom(),
                    10,
                    65
            );

            if (surface != null && canSeePlayer(context, surface)) {
                return surface;
            }
        }

        return null;
    }

    /**
     * Samples 220 random offsets in a box where x and z run -32..32 and y runs -16..16 around the
     * player's block. A standable spot that sees the player is returned only if it or the player
     * is more than 5 below method_8615's value. For example, with 63 there, a spot at y 57
     * qualifies, and so does any spot if the player stands at y 50.
     */
    private class_2338 findCavePosition(MysteryContext context) {
        class_2338 center = context.getPlayer().method_24515();

        for (int i = 0; i < 220; i++) {
            int x = context.getRandom().nextInt(65) - 32;
            int y = context.getRandom().nextInt(33) - 16;
            int z = context.getRandom().nextInt(65) - 32;

            class_2338 pos = center.method_10069(x, y, z);

            if (!isValidStandingPosition(context, pos)) {
                continue;
            }

            if (!canSeePlayer(context, pos)) {
                continue;
            }

            if (pos.method_10264() < context.getWorld().method_8615() - 5
                    || context.getPlayer().method_24515().method_10264() < context.getWorld().method_8615() - 5) {
                return pos;
            }
        }

        return null;
    }

    /**
     * Steps back 4 to 12 blocks against the x and z parts of the normalised look vector and tests
     * heights from -4 to +4 at each step. The nearest distance wins, and within it the lowest
     * height. Because x and z come from the full 3D unit vector, looking steeply up or down
     * shortens every step. Looking straight up tests only the player's own column.
     */
    private class_2338 findBehindPlayer(MysteryContext context) {
        class_243 look = context.getPlayer().method_5828(1.0F).method_1029();

        for (int distance = 4; distance <= 12; distance++) {
            class_2338 base = new class_2338(
                    context.getPlayer().method_23317() - look.field_1352 * distance,
                    context.getPlayer().method_23318(),
                    context.getPlayer().method_23321() - look.field_1350 * distance
            );

            for (int dy = -4; dy <= 4; dy++) {
                class_2338 test = base.method_10069(0, dy, 0);

                if (isValidStandingPosition(context, test) && canSeePlayer(context, test)) {
                    return test;
                }
            }
        }

        // With no spot behind the player, this falls back to the general search and keeps
        // MODE_BEHIND.
        return findSmartPosition(context);
    }

    /**
     * A spot is standable when the feet and head blocks report method_26215, the block below
     * passes PositionUtil.isGoodGround, and neither feet nor head holds a fluid other than
     * class_3612.field_15906.
     */
    private boolean isValidStandingPosition(MysteryContext context, class_2338 pos) {
        class_2680 feet = context.getWorld().method_8320(pos);
        class_2680 head = context.getWorld().method_8320(pos.method_10084());
        class_2680 ground = context.getWorld().method_8320(pos.method_10074());

        return feet.method_26215()
                && head.method_26215()
                && PositionUtil.isGoodGround(ground)
                && feet.method_26227().method_15772() == class_3612.field_15906
                && head.method_26227().method_15772() == class_3612.field_15906;
    }

    /**
     * The ray starts 1.62 above the candidate's block centre and ends at the player's eye
     * position, with the player passed as the entity context. The spot counts as seeing the player
     * only when the result type is class_239.class_240.field_1333.
     */
    private boolean canSeePlayer(MysteryContext context, class_2338 pos) {
        class_243 from = new class_243(pos.method_10263() + 0.5D, pos.method_10264() + 1.62D, pos.method_10260() + 0.5D);
        class_243 to = new class_243(context.getPlayer().method_23317(), context.getPlayer().method_23320(), context.getPlayer().method_23321());

        class_3959 raycastContext = new class_3959(
                from,
                to,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                context.getPlayer()
        );

        class_239 result = context.getWorld().method_17742(raycastContext);
        return result.method_17783() == class_239.class_240.field_1333;
    }

    /**
     * atan2 gives the angle from +x toward +z in degrees, and 90 is then subtracted. For example,
     * a player straight along +z gives 90 - 90 = 0, and one straight along +x gives 0 - 90 = -90.
     */
    private float getYawToPlayer(class_2338 pos, MysteryContext context) {
        double dx = context.getPlayer().method_23317() - (pos.method_10263() + 0.5D);
        double dz = context.getPlayer().method_23321() - (pos.method_10260() + 0.5D);
        return (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
    }
}
