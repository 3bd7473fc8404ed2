// Stand-in for Minecraft 1.16.5: World (class_1937), flat ground (bedrock at 0, stone, dirt up to 63) with placed blocks, entities and sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private static final Set<class_2248> NO_COLLISION = Set.of(class_2246.field_10036, class_2246.field_10091, class_2246.field_10523,
            class_2246.field_10301, class_2246.field_10121, class_2246.field_10316, class_2246.field_10027);

    public final boolean field_9236;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private long timeOfDay;

    public record PlayedSound(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public abstract MinecraftServer method_8503();

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    private static class_2680 ground(int y) {
        if (y < 0 || y >= 256) {
            return class_2246.field_10124.method_9564();
        }
        if (y == 0) {
            return class_2246.field_9987.method_9564();
        }
        return y < 60 ? class_2246.field_10340.method_9564() : y <= 63 ? class_2246.field_10566.method_9564() : class_2246.field_10124.method_9564();
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(key(pos.method_10263(), pos.method_10264(), pos.method_10260()));
        return state != null ? state : ground(pos.method_10264());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(key(pos.method_10263(), pos.method_10264(), pos.method_10260()));
    }

    /**
     * The flags are ignored here, so no neighbour updates or listener calls run, unlike
     * Minecraft's setBlockState.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < 0 || pos.method_10264() >= 256) {
            return false;
        }
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        long key = key(pos.method_10263(), pos.method_10264(), pos.method_10260());
        blocks.put(key, state);
        columnTops.merge(key(pos.method_10263(), 0, pos.method_10260()), pos.method_10264(), Math::max);
        if (state.method_26204() != old.method_26204()) {
            blockEntities.remove(key);
            if (state.method_26204().blockEntity != null) {
                blockEntities.put(key, state.method_26204().blockEntity.get());
            }
        }
        return true;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // No client renders this world, so there is nobody to send the block to.
    }

    public int method_8322() {
        return 256;
    }

    public int method_8615() {
        return 63;
    }

    /**
     * The heightmap type is ignored here, unlike Minecraft, where each type has its own rule.
     * Every type gets the position just above the highest non-air block, scanning down from the
     * higher of 63 and the column's highest placed block.
     */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        int x = pos.method_10263();
        int z = pos.method_10260();
        int y = Math.max(63, columnTops.getOrDefault(key(x, 0, z), 0));
        while (y >= 0 && method_8320(new class_2338(x, y, z)).method_26215()) {
            y--;
        }
        return new class_2338(x, y + 1, z);
    }

    public boolean method_8311(class_2338 pos) {
        return pos.method_10264() >= method_8598(class_2902.class_2903.field_13202, pos).method_10264();
    }

    /**
     * This raycast samples the segment every 0.05 blocks and reads only the context's start and
     * end. Its result carries only hit or miss, not the position, side and block that Minecraft
     * reports.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start;
        class_243 to = context.end;
        class_243 delta = to.method_1020(from);
        int steps = (int) Math.ceil(Math.sqrt(delta.method_1026(delta)) / 0.05);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            class_2338 pos = new class_2338(from.field_1352 + delta.field_1352 * t, from.field_1351 + delta.field_1351 * t, from.field_1350 + delta.field_1350 * t);
            class_2680 state = method_8320(pos);
            // The mod's rays pass through fluids (class_242.field_1348), so only solid blocks stop them.
            boolean solid = !state.method_26215() && state.method_26227().method_15769() && !(state.method_26204() instanceof class_2261)
                    && !NO_COLLISION.contains(state.method_26204());
            if (solid) {
                return new class_3965(class_239.class_240.field_1332);
            }
        }
        return new class_3965(class_239.class_240.field_1333);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                result.add(type.cast(entity));
            }
        }
        return result;
    }

    /**
     * Here sounds are only recorded, and the excepted player is ignored, while Minecraft sends
     * them to nearby players.
     */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, category, volume, pitch));
    }

    public List<PlayedSound> getSounds() {
        return sounds;
    }

    public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        entities.add(entity);
        return true;
    }

    public List<class_1297> getEntities() {
        return List.copyOf(entities);
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.method_5773();
            }
        }
        entities.removeIf(class_1297::isRemoved);
    }

    public long method_8532() {
        return timeOfDay;
    }

    public void setTime(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
