// Stand-in for Minecraft 1.16.5: PlayerManager (class_3324), the joined players and the operators.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /**
     * Kept in memory only, where Minecraft's PlayerManager saves operators to ops.json.
     */
    private final Set<GameProfile> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile);
    }

    public void method_14604(GameProfile profile) {
        operators.remove(profile);
    }

    public void addToOperators(GameProfile profile) {
        operators.add(profile);
    }

    /** Puts a new offline-mode player on the overworld's surface at 0, 0 and fires the join event. */
    public class_3222 join(String name) {
        class_3218 world = server.method_30002();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3222 player = new class_3222(server, world, profile);
        class_2338 top = world.method_8598(class_2902.class_2903.field_13202, new class_2338(0, 0, 0));
        player.method_5808(0.5, top.method_10264(), 0.5, 0.0f, 0.0f);
        world.method_8649(player);
        players.add(player);
        // Passes null as the packet sender, where Fabric hands listeners a working one.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        return player;
    }
}
