/*
 * Carves a straight passage two blocks high near the player. findTunnelStart samples up to 300
 * offsets and keeps the first that passes isUndergroundCavePosition and has a direction from
 * findSolidWallDirection. run then works out the direction again, sets 12 to 33 steps along it to
 * field_10124, and puts field_10340 under any floor that passes method_26215. On a coin flip it
 * also adds torches every fifth step. canRun and run each do their own random search.
 */
package com.garmera.bluebrine.mystery.types;

import com.garmera.bluebrine.mystery.Mystery;
import com.garmera.bluebrine.mystery.MysteryContext;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

public class TunnelMystery implements Mystery {
    @Override
    public String getId() {
        return "tunnel";
    }

    @Override
    public String getName() {
        return "Tunnel";
    }

    @Override
    public boolean canRun(MysteryContext context) {
        return findTunnelStart(context) != null;
    }

    @Override
    public void run(MysteryContext context) {
        class_2338 start = findTunnelStart(context);
        if (start == null) return;

        // This repeats the scoring that findTunnelStart already passed, so on the same world it
        // returns the same direction.
        class_2350 direction = findSolidWallDirection(context, start);
        if (direction == null) return;

        // nextInt(22) gives 0 to 21, so the length is 12 to 33.
        int length = 12 + context.getRandom().nextInt(22);
        boolean withTorches = context.getRandom().nextBoolean();

        // i starts at 1, so the start block itself is never changed.
        for (int i = 1; i <= length; i++) {
            class_2338 body = start.method_10079(direction, i);
            class_2338 head = body.method_10084();
            class_2338 floor = body.method_10074();

            context.getWorld().method_8652(body, class_2246.field_10124.method_9564(), 3);
            context.getWorld().method_8652(head, class_2246.field_10124.method_9564(), 3);
            // Only a floor that passes method_26215 is filled, so existing ground is kept and gaps
            // get a field_10340 floor.
            if (context.getWorld().method_8320(floor).method_26215()) context.getWorld().method_8652(floor, class_2246.field_10340.method_9564(), 3);
            // i % 5 == 2 picks steps 2, 7, 12 and so on. A 12-step tunnel gets 3 torches and a
            // 33-step tunnel gets 7.
            if (withTorches && i % 5 == 2) placeWallTorch(context, head, direction);
        }
    }

    private class_2338 findTunnelStart(MysteryContext context) {
        class_2338 player = context.getPlayer().method_24515();
        for (int i = 0; i < 300; i++) {
            // nextInt(97)-48 covers -48 to 48 and nextInt(49)-24 covers -24 to 24, so samples come
            // from a 97x49x97 box around the player.
            int x = context.getRandom().nextInt(97) - 48;
            int y = context.getRandom().nextInt(49) - 24;
            int z = context.getRandom().nextInt(97) - 48;
            class_2338 pos = player.method_10069(x, y, z);
            if (!isUndergroundCavePosition(context, pos)) continue;
            if (findSolidWallDirection(context, pos) == null) continue;
            return pos;
        }

        return null;
    }

    private boolean isUndergroundCavePosition(MysteryContext context, class_2338 pos) {
        // The spot and the position above it must both fail method_8311 before the block checks
        // run.
        if (context.getWorld().method_8311(pos)) return false;
        if (context.getWorld().method_8311(pos.method_10084())) return false;
        if (!hasCeiling(context, pos)) return false;

        class_2680 feet = context.getWorld().method_8320(pos);
        class_2680 head = context.getWorld().method_8320(pos.method_10084());
        class_2680 ground = context.getWorld().method_8320(pos.method_10074());

        // Feet and head must pass method_26215 and the ground must fail it. All three method_26227
        // results must also satisfy method_15769.
        if (!feet.method_26215()) return false;
        if (!head.method_26215()) return false;
        if (ground.method_26215()) return false;
        if (!feet.method_26227().method_15769()) return false;
        if (!head.method_26227().method_15769()) return false;
        if (!ground.method_26227().method_15769()) return false;
        // At least 3 of the 8 neighbour checks done by countAirAround must find method_26215
        // blocks.
        return countAirAround(context, pos) >= 3;
    }

    private boolean hasCeiling(MysteryContext context, class_2338 pos) {
        // Looks from 2 to 8 above pos, and the first block that fails method_26215 counts as a
        // ceiling.
        for (int y = 2; y <= 8; y++) {
            if (!context.getWorld().method_8320(pos.method_10086(y)).method_26215()) return true;
        }

        return false;
    }

    /**
     * Makes two checks for each direction in field_11062, one at pos's level and one at the level
     * above, so with four directions the result runs from 0 to 8.
     */
    private int countAirAround(MysteryContext context, class_2338 pos) {
        int air = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            if (context.getWorld().method_8320(pos.method_10093(direction)).method_26215()) air++;
            if (context.getWorld().method_8320(pos.method_10093(direction).method_10084()).method_26215()) air++;
        }

        return air;
    }

    /**
     * Scores each direction in field_11062 by counting blocks that fail method_26215 and whose
     * method_26227 satisfies method_15769, at both heights over 10 steps, for a maximum of 20.
     */
    private class_2350 findSolidWallDirection(MysteryContext context, class_2338 start) {
        class_2350 best = null;
        int bestScore = 0;
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            int score = 0;
            for (int i = 1; i <= 10; i++) {
                class_2338 body = start.method_10079(direction, i);
                class_2338 head = body.method_10084();
                if (!context.getWorld().method_8320(body).method_26215() && context.getWorld().method_8320(body).method_26227().method_15769()) score++;
                if (!context.getWorld().method_8320(head).method_26215() && context.getWorld().method_8320(head).method_26227().method_15769()) score++;
            }

            // The strict > keeps the earliest direction when scores tie.
            if (score > bestScore) {
                bestScore = score;
                best = direction;
            }
        }

        // Fewer than 12 of the 20 checks means no direction qualifies, so both findTunnelStart and
        // run treat it as unusable.
        if (bestScore < 12) return null;
        return best;
    }

    /**
     * A field_11043 or field_11035 tunnel gets a torch side of field_11034 or field_11039, and any
     * other direction gets field_11043 or field_11035.
     */
    private void placeWallTorch(MysteryContext context, class_2338 head, class_2350 tunnelDirection) {
        class_2350 side;
        if (tunnelDirection == class_2350.field_11043 || tunnelDirection == class_2350.field_11035) {
            side = context.getRandom().nextBoolean() ? class_2350.field_11034 : class_2350.field_11039;
        } else {
            side = context.getRandom().nextBoolean() ? class_2350.field_11043 : class_2350.field_11035;
        }

        class_2338 wall = head.method_10093(side);
        // A wall block that passes method_26215 is replaced with field_10340 first. The torch then
        // takes the head position, with field_12481 set to side.method_10153().
        if (context.getWorld().method_8320(wall).method_26215()) context.getWorld().method_8652(wall, class_2246.field_10340.method_9564(), 3);
        context.getWorld().method_8652(head, class_2246.field_10301.method_9564().method_11657(class_2741.field_12481, side.method_10153()), 3);
    }
}
