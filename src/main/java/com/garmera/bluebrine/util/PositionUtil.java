/*
 * Picks random spots on a ring around a point and settles them onto solid ground, treating plants
 * and similar small blocks as see-through. findRandomSurfacePosition tries up to 96 samples and
 * returns null if all fail. setBlockReplacingPlants clears such blocks before placing.
 * isGoodGround and isIgnoredSurfaceBlock hold the block rules both use.
 */
package com.garmera.bluebrine.util;

import java.util.Random;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;

public class PositionUtil {
    public static class_2338 findRandomSurfacePosition(class_3218 world, class_2338 origin, Random random, int minRadius, int maxRadius) {
        int attempts = 96;
        for (int i = 0; i < attempts; i++) {
            // distance lies in minRadius..maxRadius inclusive, e.g. 10 and 20 give 10 +
            // nextInt(11); maxRadius below minRadius makes the bound non-positive and nextInt
            // throws.
            int distance = minRadius + random.nextInt(maxRadius - minRadius + 1);
            double angle = random.nextDouble() * Math.PI * 2.0;
            int x = origin.method_10263() + (int) Math.round(Math.cos(angle) * distance);
            int z = origin.method_10260() + (int) Math.round(Math.sin(angle) * distance);

            class_2338 top = world.method_8598(class_2902.class_2903.field_13202, new class_2338(x, 0, z));
            // Rejects columns whose top is within one block of the bottom or two of the limit from
            // method_8322, so the neighbour reads below and above stay in range.
            if (top.method_10264() <= 1 || top.method_10264() >= world.method_8322() - 2) {
                continue;
            }

            // Sink through plants so the position ends up on the real ground
            class_2338 ground = top;
            class_2338 below = ground.method_10074();
            if (isIgnoredSurfaceBlock(world.method_8320(below))) {
                ground = below;
                // Keeps sinking while the block below is still ignored, but stops at y 1 so the
                // read below never goes under y 0.
                while (ground.method_10264() > 1 && isIgnoredSurfaceBlock(world.method_8320(ground.method_10074()))) {
                    ground = ground.method_10074();
                }
            }

            class_2680 placeState = world.method_8320(ground);
            class_2680 groundState = world.method_8320(ground.method_10074());

            // The spot itself must be air or a replaceable plant-like block, and the block under
            // it must pass isGoodGround.
            boolean placeOk = placeState.method_26215() || isIgnoredSurfaceBlock(placeState);
            boolean groundOk = isGoodGround(groundState);

            if (!placeOk || !groundOk) {
                continue;
            }

            return ground;
        }
        return null;
    }

    public static void setBlockReplacingPlants(class_3218 world, class_2338 pos, class_2680 state) {
        // Ignored blocks at pos and directly above it are turned to air first, so no plant-like
        // block is left standing on or in the new block.
        if (isIgnoredSurfaceBlock(world.method_8320(pos.method_10084()))) {
            world.method_8501(pos.method_10084(), class_2246.field_10124.method_9564());
        }
        if (isIgnoredSurfaceBlock(world.method_8320(pos))) {
            world.method_8501(pos, class_2246.field_10124.method_9564());
        }
        world.method_8501(pos, state);
    }

    public static boolean isGoodGround(class_2680 state) {
        if (state.method_26215()) {
            return false;
        }
        if (isIgnoredSurfaceBlock(state)) {
            return false;
        }
        if (isLiquid(state)) {
            return false;
        }
        class_2248 block = state.method_26204();
        if (block == class_2246.field_10382) {
            return false;
        }
        if (block == class_2246.field_10164) {
            return false;
        }
        return true;
    }

    public static boolean isLiquid(class_2680 state) {
        return !state.method_26227().method_15769();
    }

    public static boolean isIgnoredSurfaceBlock(class_2680 state) {
        class_2248 block = state.method_26204();
        if (block == class_2246.field_10479) {
            return true;
        }
        if (block == class_2246.field_10214) {
            return true;
        }
        if (block == class_2246.field_10112) {
            return true;
        }
        if (block == class_2246.field_10313) {
            return true;
        }
        if (block == class_2246.field_10428) {
            return true;
        }
        if (block == class_2246.field_10376) {
            return true;
        }
        if (block == class_2246.field_10238) {
            return true;
        }
        if (block instanceof class_2261) {
            return true;
        }
        return false;
    }
}
