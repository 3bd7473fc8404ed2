/*
 * Runs a 200-tick event around a spawned BluebrineEntity. It first finds a spot 8 to 17 blocks
 * above a surface position that has many class_2397 blocks nearby, and spawns a temporary
 * BluebrineEntity 5 blocks along z from that spot. For every tick it pins the player at the spot
 * facing the entity, sends a look packet and sometimes posts a line from ERRORS in chat. When the
 * ticks end it puts the player back at the saved world, coordinates and rotation, and removes the
 * entity if it is still alive. canRun and run each do their own random search, so run works on a
 * fresh position.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.entity.BluebrineEntity;
import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.registry.ModEntities;
import com.garmera.bluebrine.state.BluebrineState;
import com.garmera.bluebrine.util.PositionUtil;
import com.garmera.bluebrine.world.WorldEffects;

import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2585;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ForestTeleportMystery implements Mystery {
    /**
     * Pool of chat lines. On each hold tick there is a 1-in-4 chance that one entry, picked
     * uniformly from these 10, is sent.
     */
    private static final String[] ERRORS = {
            "[Bluebrine/JVM] java.lang.IllegalStateException: experimental_mob already exists",
            "[Bluebrine/WorldGen] Failed to validate forest position",
            "[Bluebrine/EntitySpawner] Injecting experimental mob...",
            "[Bluebrine/ServerThread] Null player sanity check failed",
            "[Bluebrine/ChunkSystem] Unexpected structure reference",
            "[Bluebrine/JVM] java.lang.RuntimeException: do not return",
            "[Bluebrine/WorldGen] Rewriting temporary spawn location",
            "[Bluebrine/EntitySpawner] Bluebrine target locked",
            "[Bluebrine/Memory] access violation at experimental_mob",
            "[Bluebrine/ServerThread] Player movement cancelled"
    };

    @Override
    public String getId() {
        return "forest_teleport";
    }

    @Override
    public String getName() {
        return "Forest Teleport";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        // Both the joined flag and a full position search must pass. The search makes up to 80
        // random samples, and run does not reuse its result.
        return BluebrineState.hasBluebrineJoined() && findAirForestPosition(context) != null;
    }

    @Override
    public void run(MysteryContext context) {
        // Position, world and rotation are taken before anything moves, so that the end callback
        // can restore them. The lambdas close over these finals.
        final class_3222 player = context.getPlayer();
        final class_3218 originalWorld = player.method_14220();
        final double oldX = player.method_23317();
        final double oldY = player.method_23318();
        final double oldZ = player.method_23321();
        final float oldYaw = player.field_6031;
        final float oldPitch = player.field_5965;
        // Null here means none of the 80 tries fit, and the event then does nothing at all.
        final class_2338 playerAirPos = findAirForestPosition(context);
        if (playerAirPos == null) return;

        final class_2338 bluebrinePos = playerAirPos.method_10069(0, 0, 5);
        if (!isEntityAirPosition(context, playerAirPos) || !isEntityAirPosition(context, bluebrinePos)) return;

        final BluebrineEntity entity = ModEntities.BLUEBRINE.method_5883(context.getWorld());
        // If method_5883 gives null, nothing is spawned and the player is never moved.
        if (entity == null) return;

        entity.setTemporary();
        // The entity is centred on the block with +0.5 on x and z. By getRotationTo's formula, yaw
        // 180 points toward negative z, back at the hold spot.
        entity.method_5808(bluebrinePos.method_10263() + 0.5, bluebrinePos.method_10264(), bluebrinePos.method_10260() + 0.5, 180.0f, 0.0f);
        context.getWorld().method_8649(entity);
        context.getWorld().method_8396(null, player.method_24515(), class_3417.field_14564, class_3419.field_15256, 4.0f, 0.7f);

        // The hold point is the block centre at floor height, and the look target is 1.6 above the
        // entity's block. For example, an air position of (10,80,20) gives a hold of
        // (10.5,80,20.5) and a look target of (10.5,81.6,25.5).
        final double holdX = playerAirPos.method_10263() + 0.5;
        final double holdY = playerAirPos.method_10264();
        final double holdZ = playerAirPos.method_10260() + 0.5;
        final double lookX = bluebrinePos.method_10263() + 0.5;
        final double lookY = bluebrinePos.method_10264() + 1.6;
        final double lookZ = bluebrinePos.method_10260() + 0.5;

        // Hold the player in mid-air facing Bluebrine, then send them back at the end
        WorldEffects.runForTicks(200, () -> {
            if (!player.method_5805()) return;
            // method_5751 is added to holdY to get the origin's height. With the example above and
            // a value of 1.62, dy is -0.02 and dz is 5, which gives a yaw of 0 and a pitch of
            // about 0.23.
            float[] rot = getRotationTo(holdX, holdY + player.method_5751(), holdZ, lookX, lookY, lookZ);
            // This is reapplied on every tick with a zero vector, so anything that moved the
            // player between ticks is undone.
            player.method_14251(context.getWorld(), holdX, holdY, holdZ, rot[0], rot[1]);
            player.method_18800(0.0, 0.0, 0.0);
            GlitchPackets.sendLookAtBluebrine(player, lookX, lookY, lookZ);
            if (context.getRandom().nextInt(4) == 0) {
                player.method_7353(new class_2585(ERRORS[context.getRandom().nextInt(ERRORS.length)]), false);
            }
        }, () -> {
            // If the player is not alive at the end, the whole restore is skipped, including
            // removing the entity.
            if (!player.method_5805()) return;
            player.method_14251(originalWorld, oldX, oldY, oldZ, oldYaw, oldPitch);
            player.method_18800(0.0, 0.0, 0.0);
            // method_6033 gets half of method_6063, but never less than 1.0. For example, 20 gives
            // 10 and 1.5 gives 1.
            player.method_6033(Math.max(1.0f, player.method_6063() / 2.0f));
            if (entity.method_5805()) entity.method_5650();
        });
    }

    /**
     * Up to 80 tries, each one calling PositionUtil with the arguments 120 and 700. A sample needs
     * at least 35 class_2397 blocks, and a random height of 8 to 17 is added to it. Both that
     * point and the point 5 along z must then pass isEntityAirPosition.
     */
    private class_2338 findAirForestPosition(MysteryContext context) {
        for (int i = 0; i < 80; i++) {
            class_2338 surface = PositionUtil.findRandomSurfacePosition(context.getWorld(), context.getPlayer().method_24515(), context.getRandom(), 120, 700);
            if (surface == null || countLeaves(context, surface, 16) < 35) continue;

            int height = 8 + context.getRandom().nextInt(10);
            class_2338 airPos = surface.method_10086(height);
            if (isEntityAirPosition(context, airPos) && isEntityAirPosition(context, airPos.method_10069(0, 0, 5))) return airPos;
        }

        return null;
    }

    /**
     * Both pos and the position given by its method_10084 must satisfy method_26215.
     */
    private boolean isEntityAirPosition(MysteryContext context, class_2338 pos) {
        class_2680 feet = context.getWorld().method_8320(pos);
        class_2680 head = context.getWorld().method_8320(pos.method_10084());
        return feet.method_26215() && head.method_26215();
    }

    /**
     * Scans 2*radius+1 blocks on x and z and 29 levels on y (-4 to 24). With a radius of 16 that
     * is 33*33*29 = 31,581 lookups for each sample.
     */
    private int countLeaves(MysteryContext context, class_2338 center, int radius) {
        int count = 0;
        for (int x = -radius; x <= radius; x++) {
            for (int y = -4; y <= 24; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = context.getWorld().method_8320(pos);
                    if (state.method_26204() instanceof class_2397) count++;
                }
            }
        }

        return count;
    }

    /**
     * Yaw is atan2(dz, dx) in degrees minus 90, and pitch is the negative of atan2(dy,
     * horizontal). For example, dx=0 and dz=5 give 90-90 = 0 yaw, and a target that is higher
     * gives a negative pitch.
     */
    private float[] getRotationTo(double fromX, double fromY, double fromZ, double toX, double toY, double toZ) {
        double dx = toX - fromX;
        double dy = toY - fromY;
        double dz = toZ - fromZ;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
        return new float[]{yaw, pitch};
    }
}
