// Stand-in for Minecraft 1.16.5: MinecraftClient (class_310), one client with its options, resources, screen and integrated server.
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendereregistry.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_2960 BLOCK_ATLAS = new class_2960("minecraft", "textures/atlas/blocks.png");
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690;

    private final Path gameDir;
    private final class_1041 window = new class_1041(854, 480);
    private final class_3300 resourceManager = new class_3300();
    private final class_3283 resourcePackManager;
    private final class_1060 textureManager = new class_1060();
    private final class_898 renderDispatcher = new class_898();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_437 currentScreen;
    private class_634 networkHandler;
    private MinecraftServer server;
    private class_3222 serverPlayer;

    public class_310(Path gameDir) {
        this.gameDir = gameDir;
        this.field_1690 = new class_315(gameDir.resolve("options.txt"));
        this.resourcePackManager = new class_3283(gameDir.resolve("resourcepacks"));
        // As the game does at start: the packs named in the options are enabled, when they exist.
        resourcePackManager.method_14445();
        List<String> packs = new ArrayList<>(List.of("vanilla"));
        packs.addAll(field_1690.field_1887);
        resourcePackManager.method_14447(packs);
        method_1521();
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_3283 method_1520() {
        return resourcePackManager;
    }

    /** The resource manager takes the enabled packs at once, so the future is already complete. */
    public CompletableFuture<Void> method_1521() {
        resourceManager.reload(resourcePackManager.getEnabledFiles());
        return CompletableFuture.completedFuture(null);
    }

    public class_1060 getTextureManager() {
        return textureManager;
    }

    /** Runs the task on the client thread at the start of the next client tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_634 getNetworkHandler() {
        return networkHandler;
    }

    public void openScreen(class_437 screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    /** Whether the client joined the world as this player, so that the server's packets for it reach this client. */
    public boolean isJoinedAs(class_3222 player) {
        return player == serverPlayer;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /** Creates or reopens saves/<name>, starts it as an integrated server and joins it. */
    public MinecraftServer startIntegratedServer(String name, long seed, class_1934 gameMode, class_1267 difficulty, boolean cheats) {
        server = new MinecraftServer(gameDir.resolve("saves").resolve(name), false, seed);
        server.method_3776(difficulty, false);
        server.start();
        class_3222 player = server.method_3760().join("Player");
        if (cheats) {
            server.method_3760().addToOperators(player.method_7334());
        }
        player.method_7336(gameMode);
        joinWorld(player);
        return server;
    }

    public void joinWorld(class_3222 player) {
        serverPlayer = player;
        networkHandler = new class_634();
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, player.method_7334());
        field_1724.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.field_6031, player.field_5965);
        field_1687.method_8649(field_1724);
        openScreen(null);
    }

    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        serverPlayer = null;
    }

    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
        if (field_1724 != null && serverPlayer != null) {
            field_1724.method_24203(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
        }
        if (currentScreen != null) {
            currentScreen.method_25393();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * One frame. In a world, the world renderer's plain part binds the block atlas and the texture of each entity of
     * the joined world that has a renderer, each renderer made once per type; nothing is drawn, so the HUD then
     * paints on a clear image.
     */
    @SuppressWarnings("unchecked")
    public void render() {
        if (serverPlayer != null) {
            textureManager.method_22813(BLOCK_ATLAS);
            for (class_1297 entity : serverPlayer.method_14220().getEntities()) {
                EntityRendererRegistry.Factory factory = EntityRendererRegistry.INSTANCE.get(entity.getType());
                if (factory != null) {
                    class_897<?> renderer = renderers.computeIfAbsent(entity.getType(),
                            type -> factory.create(renderDispatcher, new EntityRendererRegistry.Context()));
                    textureManager.method_22813(((class_897<class_1297>) renderer).method_3982(entity));
                }
            }
        }
        java.awt.Graphics2D graphics = window.getImage().createGraphics();
        graphics.setComposite(java.awt.AlphaComposite.Clear);
        graphics.fillRect(0, 0, window.method_4486(), window.method_4502());
        graphics.dispose();
        HudRenderCallback.EVENT.invoker().onHudRender(new class_4587(), 0.0f);
    }
}
