/*
 * A static, tick-driven scheduler combined with a time speed-up. On each server tick, while
 * fastTimeTicks is positive, it moves every world's time value forward by 4 and counts down.
 * Delayed tasks are then counted down and run once when they reach zero. After that, timed tasks
 * run their per-tick callback and, on their last tick, their finish callback. clear() resets all
 * three.
 */
package com.garmera.bluebrine.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public class WorldEffects {

    private static int fastTimeTicks = 0;

    private static final List<DelayedTask> TASKS =
            new ArrayList<>();

    private static final List<TimedTask> TIMED_TASKS =
            new ArrayList<>();

    public static void register() {

        ServerTickEvents.END_SERVER_TICK.register(
                WorldEffects::tick
        );
    }

    /**
     * Drops pending tasks without running them, including any finish callbacks of timed tasks.
     */
    public static void clear() {

        fastTimeTicks = 0;

        TASKS.clear();

        TIMED_TASKS.clear();
    }

    /**
     * Keeps the longer of the current and requested durations, so a shorter request never cuts a
     * run short. With 100 left, startFastTime(40) leaves 100, while startFastTime(200) raises it
     * to 200.
     */
    public static void startFastTime(int ticks) {

        fastTimeTicks = Math.max(
                fastTimeTicks,
                ticks
        );
    }

    /**
     * The counter is decremented before it is checked, so ticks of 3 runs on the third tick pass
     * after scheduling, and 0, 1 or a negative value runs on the next pass.
     */
    public static void runLater(
            int ticks,
            Runnable runnable
    ) {

        TASKS.add(
                new DelayedTask(
                        ticks,
                        runnable
                )
        );
    }

    /**
     * eachTick runs before the decrement, so ticks of 3 gives three eachTick calls with finish
     * right after the third. A value of 0 or less still gives one eachTick and then finish. Either
     * callback may be null and is then skipped.
     */
    public static void runForTicks(
            int ticks,
            Runnable eachTick,
            Runnable finish
    ) {

        TIMED_TASKS.add(
                new TimedTask(
                        ticks,
                        eachTick,
                        finish
                )
        );
    }

    private static void tick(
            MinecraftServer server
    ) {

        // This has no activation guard, unlike the other tick handlers, so fast time keeps running
        // whatever BluebrineActivation reports.
        if (fastTimeTicks > 0) {

            fastTimeTicks--;

            for (
                    class_3218 world :
                    server.method_3738()
            ) {

                // Example: startFastTime(100) adds 4 per tick for 100 ticks, 400 in total.
                world.method_29199(
                        world.method_8532() + 4L
                );
            }
        }

        // A copy is walked, so a task may schedule more tasks, which wait for the next tick, or
        // clear the scheduler, after which the dropped tasks are skipped.
        Iterator<DelayedTask> iterator =
                new ArrayList<>(TASKS).iterator();

        while (iterator.hasNext()) {

            DelayedTask task =
                    iterator.next();

            if (!TASKS.contains(task)) {

                continue;
            }

            task.ticks--;

            if (task.ticks <= 0) {

                task.runnable.run();

                TASKS.remove(task);
            }
        }

        // Walked as a copy too, for the same reason.
        Iterator<TimedTask> timedIterator =
                new ArrayList<>(TIMED_TASKS).iterator();

        while (timedIterator.hasNext()) {

            TimedTask task =
                    timedIterator.next();

            if (!TIMED_TASKS.contains(task)) {

                continue;
            }

            if (
                    task.eachTick
                            != null
            ) {

                task.eachTick.run();
            }

            task.ticks--;

            if (task.ticks <= 0) {

                if (
                        task.finish
                                != null
                ) {

                    task.finish.run();
                }

                TIMED_TASKS.remove(task);
            }
        }
    }

    /**
     * Neither task class overrides equals, so contains and remove match by identity. Two tasks
     * with equal values stay separate entries.
     */
    private static class DelayedTask {

        private int ticks;

        private final Runnable runnable;

        private DelayedTask(
                int ticks,
                Runnable runnable
        ) {

            this.ticks = ticks;

            this.runnable = runnable;
        }
    }

    private static class TimedTask {

        private int ticks;

        private final Runnable eachTick;

        private final Runnable finish;

        private TimedTask(
                int ticks,
                Runnable eachTick,
                Runnable finish
        ) {

            this.ticks = ticks;

            this.eachTick = eachTick;

            this.finish = finish;
        }
    }
}
