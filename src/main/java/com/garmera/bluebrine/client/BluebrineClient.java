/*
 * Client-side setup: binds the BLUEBRINE entity type to its renderer, registers the glitch packet
 * receivers and the tick and HUD hooks through ClientGlitchState, and removes leftover glitch
 * packs as the client starts. On disconnect, ClientGlitchState.clear resets the glitch and turns
 * its packs off.
 */
package com.garmera.bluebrine.client;

import com.garmera.bluebrine.client.glitch.ClientGlitchState;
import com.garmera.bluebrine.client.glitch.GlitchResourcePackManager;
import com.garmera.bluebrine.client.render.BluebrineEntityRenderer;
import com.garmera.bluebrine.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;
import net.minecraft.class_310;

public class BluebrineClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.INSTANCE.register(
                ModEntities.BLUEBRINE,
                (dispatcher, context) -> new BluebrineEntityRenderer(dispatcher)
        );

        ClientGlitchState.register();

        // Taken from class_310.method_1551 and passed to the start-up cleanup, which deletes
        // glitch pack files left from an earlier run.
        class_310 client = class_310.method_1551();

        GlitchResourcePackManager.cleanupOnClientStart(client);

        ClientPlayConnectionEvents.DISCONNECT.register((handler, minecraftClient) -> {
            ClientGlitchState.clear();
        });
    }
}
