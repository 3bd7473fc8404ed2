/*
 * Implements a server-driven mob whose behaviour depends on an integer mode set after it is
 * constructed. On each server tick it finds the closest player in the same world, turns to face
 * that player, and runs the branch for its mode. Chase mode closes in until within reach. Behind
 * mode waits until the player looks at it. Temporary mode expires after 80 ticks. Normal mode
 * vanishes when watched or after a minute. Contact and being looked at send packets through
 * GlitchPackets. The damage override returns false without calling the superclass.
 */
package com.garmera.bluebrine.entity;

import com.garmera.bluebrine.network.GlitchPackets;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class BluebrineEntity extends class_1314 {
    /**
     * Modes are plain ints, and setMode stores any value; a value outside these four falls through
     * to the normal-mode checks in the tick.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_BEHIND = 1;
    public static final int MODE_CHASE = 2;
    public static final int MODE_TEMPORARY = 3;

    /**
     * Incremented on both sides before the client-side return and compared against tick thresholds
     * at 20 ticks per second.
     */
    private int ageTicks = 0;
    private int mode = MODE_NORMAL;
    private boolean triggered = false;

    public BluebrineEntity(class_1299<? extends BluebrineEntity> type, class_1937 world) {
        super(type, world);
        this.method_5803(true);
        this.method_5971();
    }

    public static class_5132.class_5133 createBluebrineAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 2048.0D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 128.0D)
                .method_26868(class_5134.field_23721, 0.0D);
    }

    public void setMode(int mode) {
        this.mode = mode;

        // Only the chasing mode lets the AI move the entity.
        if (mode == MODE_CHASE) {
            this.method_5977(false);
        } else {
            this.method_5977(true);
        }
    }

    public void setTemporary() {
        this.setMode(MODE_TEMPORARY);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        ageTicks++;

        // Everything after this runs only on the server side, where the player list and packets
        // are reachable.
        if (this.field_6002.field_9236) {
            return;
        }

        class_3222 player = findNearestServerPlayer();
        if (player == null) {
            return;
        }

        lookAtPlayer(player);

        if (mode == MODE_CHASE) {
            handleChase(player);
            return;
        }

        if (mode == MODE_BEHIND) {
            handleBehind(player);
            return;
        }

        if (mode == MODE_TEMPORARY) {
            if (ageTicks > 80) {
                this.method_5650();
            }
            return;
        }

        // The look check starts only after 80 ticks (4 seconds); a dot product above 0.94 means
        // the player's view points within about 20 degrees of the entity.
        if (ageTicks > 80 && isPlayerLookingAtMe(player, 0.94D)) {
            this.method_5650();
        }

        if (ageTicks > 20 * 60) {
            this.method_5650();
        }
    }

    private void handleBehind(class_3222 player) {
        // Behind mode uses a 10-tick grace period and a looser 0.90 threshold, which is about 26
        // degrees; the packet carries this entity's x, eye height and z.
        if (!triggered && ageTicks > 10 && isPlayerLookingAtMe(player, 0.90D)) {
            triggered = true;

            GlitchPackets.sendLookAtBluebrine(
                    player,
                    this.method_23317(),
                    this.method_23320(),
                    this.method_23321()
            );

            this.field_6002.method_8396(
                    null,
                    player.method_24515(),
                    class_3417.field_14564,
                    class_3419.field_15256,
                    3.0F,
                    0.7F
            );

            this.method_5650();
        }

        if (ageTicks > 20 * 20) {
            this.method_5650();
        }
    }

    private void handleChase(class_3222 player) {
        this.method_5942().method_6335(player, 1.0D);

        // method_5858 returns a squared distance, so 2.4 corresponds to about 1.55 blocks;
        // nextInt(3) gives 0 to 2, so the type is 1, 2 or 3.
        if (this.method_5858(player) <= 2.4D) {
            int type = 1 + this.field_5974.nextInt(3);
            GlitchPackets.sendGlitch(player, type);
            this.method_5650();
            return;
        }
        
        if (ageTicks > 20 * 60) {
            this.method_5650();
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    @Override
    public boolean method_5679(class_1282 damageSource) {
        return true;
    }
    
    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Returns null when method_8503 gives null or when no player shares this world; squared
     * distances order players the same way real distances would.
     */
    private class_3222 findNearestServerPlayer() {
        if (this.field_6002.method_8503() == null) {
            return null;
        }

        class_3222 nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (class_3222 player : this.field_6002.method_8503().method_3760().method_14571()) {
            if (player.field_6002 != this.field_6002) {
                continue;
            }

            double distance = player.method_5858(this);

            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }

        return nearest;
    }

    private void lookAtPlayer(class_3222 player) {
        double dx = player.method_23317() - this.method_23317();
        double dy = player.method_23320() - this.method_23320();
        double dz = player.method_23321() - this.method_23321();

        double distanceXZ = Math.sqrt(dx * dx + dz * dz);

        // atan2(dz, dx) is measured from the +X axis, while yaw 0 faces +Z, hence the 90-degree
        // offset; a player straight along +Z gives atan2(1, 0) = 90, so yaw is 0.
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        float pitch = (float) -(Math.atan2(dy, distanceXZ) * 180.0 / Math.PI);

        this.field_6031 = yaw;
        this.field_6283 = yaw;
        this.field_6241 = yaw;
        this.field_5965 = pitch;
    }

    /**
     * The dot product of the player's normalized view vector and the unit vector from the player's
     * eye to this entity's eye is the cosine of the angle between them, so 1 means dead centre.
     * Players farther than 96 blocks, compared as squared distance 9216, never count.
     */
    private boolean isPlayerLookingAtMe(class_3222 player, double threshold) {
        double maxDistance = 96.0D;

        if (player.method_5858(this) > maxDistance * maxDistance) {
            return false;
        }

        class_243 lookVector = player.method_5828(1.0F).method_1029();

        class_243 playerEye = new class_243(
                player.method_23317(),
                player.method_23320(),
                player.method_23321()
        );

        class_243 bluebrineEye = new class_243(
                this.method_23317(),
                this.method_23320(),
                this.method_23321()
        );

        class_243 directionToBluebrine = bluebrineEye.method_1020(playerEye).method_1029();
        double dot = lookVector.method_1026(directionToBluebrine);

        return dot > threshold;
    }
}
