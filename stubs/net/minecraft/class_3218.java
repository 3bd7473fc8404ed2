// Stand-in for Minecraft 1.16.5: ServerWorld (class_3218), with its seed and saved data in <world>/data.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final long seed;
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, Path directory, long seed) {
        super(false);
        this.server = server;
        this.seed = seed;
        this.persistentStateManager = new class_26(directory.resolve("data"));
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public void method_29199(long timeOfDay) {
        setTime(timeOfDay);
    }

    public class_26 method_17983() {
        return persistentStateManager;
    }

    public long method_8412() {
        return seed;
    }

    /**
     * Only advances the time by one and ticks entities, where Minecraft's ServerWorld also ticks
     * weather, chunks and scheduled block updates.
     */
    public void tick() {
        setTime(method_8532() + 1);
        tickEntities();
    }
}
