/*
 * Runs server-triggered glitch scares on the client. A TRIGGER_GLITCH packet stores the glitch
 * type, starts a 60-tick countdown and records the current view angles; each client tick then pins
 * the view to those angles and zeroes movement while the HUD hook draws a noise overlay. When the
 * countdown reaches zero, the overlay stops and the matching glitch resource pack and texture
 * override are switched on, staying on until clear runs on disconnect or when the world is gone. A
 * LOOK_AT_BLUEBRINE packet turns the view toward a given point instead. All state is static and
 * shared by these hooks.
 */
package com.garmera.bluebrine.client.glitch;

import com.mojang.blaze3d.systems.RenderSystem;
import com.garmera.bluebrine.network.GlitchPackets;
import com.garmera.bluebrine.registry.ModSounds;

import java.util.Random;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;

public class ClientGlitchState {

    /**
     * Shared by both overlay styles; each frame draws new random rectangles, so the noise changes
     * every frame.
     */
    private static final Random RANDOM = new Random();

    /**
     * 0 means no glitch; any other value is the type from the packet, compared with the
     * GlitchPackets constants.
     */
    private static int activeGlitch = 0;
    /**
     * Ticks left in the frozen phase; the overlay draws only while this is above 0.
     */
    private static int freezeTicks = 0;

    /**
     * View angles captured at trigger time and rewritten on each frozen tick.
     */
    private static float lockedYaw = 0.0F;
    private static float lockedPitch = 0.0F;

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                GlitchPackets.TRIGGER_GLITCH,
                (client, handler, buf, responseSender) -> {
                    // The buffer is read here in the receiver, and only the copied int is passed
                    // to client.execute, which runs trigger on the client thread.
                    int type = buf.readInt();
                    client.execute(() -> trigger(client, type));
                }
        );

        ClientPlayNetworking.registerGlobalReceiver(
                GlitchPackets.LOOK_AT_BLUEBRINE,
                (client, handler, buf, responseSender) -> {
                    double x = buf.readDouble();
                    double y = buf.readDouble();
                    double z = buf.readDouble();

                    client.execute(() -> {
                        // Packets arriving while field_1724 is null are dropped.
                        if (client.field_1724 == null) {
                            return;
                        }

                        double dx = x - client.field_1724.method_23317();
                        double dy = y - client.field_1724.method_23320();
                        double dz = z - client.field_1724.method_23321();

                        double horizontal = Math.sqrt(dx * dx + dz * dz);

                        // Yaw example: a point straight along +z gives dx 0, atan2 of 90 degrees
                        // and yaw 0; a point along +x gives atan2 of 0 and yaw -90.
                        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                        // Negated so a point above gives a negative pitch: dy 1 at horizontal
                        // distance 1 gives -45.
                        float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);

                        client.field_1724.field_6031 = yaw;
                        client.field_1724.field_5965 = pitch;

                        // The second pair of angle fields gets the same values, so none of the
                        // four still holds the old direction.
                        client.field_1724.field_5982 = yaw;
                        client.field_1724.field_6004 = pitch;
                    });
                }
        );

        ClientTickEvents.END_CLIENT_TICK.register(ClientGlitchState::tick);
        HudRenderCallback.EVENT.register((matrices, tickDelta) -> render(matrices));
    }

    /**
     * Called on disconnect and from tick; resets the countdown and type, clears the texture
     * override and turns off the glitch packs. lockedYaw and lockedPitch are left as they were.
     */
    public static void clear() {
        class_310 client = class_310.method_1551();

        activeGlitch = 0;
        freezeTicks = 0;
        GlitchTextureOverride.clear();

        if (client != null) {
            GlitchResourcePackManager.disableGlitchPacks(client);
        }
    }

    private static void trigger(class_310 client, int type) {
        // A new trigger during an active glitch restarts the countdown at 60 and recaptures the
        // angles. An unknown type still freezes the view but draws no overlay and enables no pack.
        activeGlitch = type;
        freezeTicks = 60;

        // When field_1724 is null, the angles from the previous trigger stay locked and no sound
        // plays.
        if (client.field_1724 != null) {
            lockedYaw = client.field_1724.field_6031;
            lockedPitch = client.field_1724.field_5965;

            client.field_1724.method_5783(
                    ModSounds.GLITCH,
                    2.0F,
                    1.0F
            );
        }
    }

    private static void tick(class_310 client) {
        // With field_1687 or field_1724 missing, a running glitch or active pack is cleared rather
        // than left to carry into the next session.
        if (client.field_1687 == null || client.field_1724 == null) {
            if (activeGlitch != 0 || GlitchResourcePackManager.isActive()) {
                clear();
            }

            return;
        }

        if (activeGlitch == 0) {
            return;
        }

        // Once freezeTicks is 0 with activeGlitch still set, this method does nothing further; the
        // pack stays on until clear.
        if (freezeTicks > 0) {
            freezeTicks--;

            // Hold the camera and movement still while the glitch overlay is shown
            client.field_1724.field_6031 = lockedYaw;
            client.field_1724.field_5965 = lockedPitch;

            client.field_1724.field_5982 = lockedYaw;
            client.field_1724.field_6004 = lockedPitch;

            client.field_1724.method_18800(0.0, 0.0, 0.0);

            client.field_1690.field_1894.method_23481(false);
            client.field_1690.field_1881.method_23481(false);
            client.field_1690.field_1913.method_23481(false);
            client.field_1690.field_1849.method_23481(false);
            client.field_1690.field_1903.method_23481(false);
            client.field_1690.field_1832.method_23481(false);

            try {
                // A failure on this entry is ignored so it cannot stop the countdown or the pack
                // switch below.
                client.field_1690.field_1867.method_23481(false);
            } catch (Throwable ignored) {}

            // Reached on the 60th tick after trigger: the tick that takes freezeTicks from 1 to 0
            // hands over from the overlay to the resource pack and texture override.
            if (freezeTicks == 0) {
                GlitchResourcePackManager.enableGlitchPack(client, activeGlitch);
                GlitchTextureOverride.setActiveType(activeGlitch);
            }
        }
    }

    private static void render(class_4587 matrices) {
        class_310 client = class_310.method_1551();

        if (client == null || client.method_22683() == null) {
            return;
        }

        // Drawing stops as soon as the countdown ends, even though activeGlitch stays set while
        // the pack is on.
        if (activeGlitch == 0 || freezeTicks <= 0) {
            return;
        }

        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // Depth testing is off only for the overlay draws and is turned back on afterwards.
        RenderSystem.disableDepthTest();

        if (activeGlitch == GlitchPackets.LAPIS) {
            renderStartup(matrices, width, height, 0xDD1028AA);
        } else if (activeGlitch == GlitchPackets.DISTORTED) {
            renderDistortedStartup(matrices, width, height);
        } else if (activeGlitch == GlitchPackets.BLOOD) {
            renderStartup(matrices, width, height, 0xDDA00000);
        }

        RenderSystem.enableDepthTest();
    }

    private static void renderStartup(class_4587 matrices, int width, int height, int baseColor) {
        class_332.method_25294(matrices, 0, 0, width, height, baseColor);

        for (int i = 0; i < 160; i++) {
            // Math.max keeps the bound at least 1, since Random.nextInt throws on 0 when the
            // window size is 0.
            int x = RANDOM.nextInt(Math.max(1, width));
            int y = RANDOM.nextInt(Math.max(1, height));

            // Rectangles are 4 to 33 pixels per side and may run past the screen edge; alpha 120
            // to 239 goes in the top byte over a random RGB, e.g. alpha 200 gives 0xC8 there.
            int w = 4 + RANDOM.nextInt(30);
            int h = 4 + RANDOM.nextInt(30);

            int alpha = 120 + RANDOM.nextInt(120);
            int color = (alpha << 24) | RANDOM.nextInt(0xFFFFFF);

            class_332.method_25294(
                    matrices,
                    x,
                    y,
                    x + w,
                    y + h,
                    color
            );
        }
    }

    private static void renderDistortedStartup(class_4587 matrices, int width, int height) {
        class_332.method_25294(matrices, 0, 0, width, height, 0xEE000000);

        // More and smaller rectangles than renderStartup: 2 to 41 wide and 2 to 21 tall, each with
        // the fixed 0xCC top byte and independently random red, green and blue.
        for (int i = 0; i < 260; i++) {
            int x = RANDOM.nextInt(Math.max(1, width));
            int y = RANDOM.nextInt(Math.max(1, height));

            int w = 2 + RANDOM.nextInt(40);
            int h = 2 + RANDOM.nextInt(20);

            int r = RANDOM.nextInt(256);
            int g = RANDOM.nextInt(256);
            int b = RANDOM.nextInt(256);

            int color = 0xCC000000 | (r << 16) | (g << 8) | b;

            class_332.method_25294(
                    matrices,
                    x,
                    y,
                    x + w,
                    y + h,
                    color
            );
        }
    }
}
