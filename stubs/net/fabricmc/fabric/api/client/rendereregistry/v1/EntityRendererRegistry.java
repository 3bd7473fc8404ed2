// Stand-in for Fabric API: EntityRendererRegistry, renderer factories by entity type.
package net.fabricmc.fabric.api.client.rendereregistry.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_897;
import net.minecraft.class_898;

public class EntityRendererRegistry {
    public static final EntityRendererRegistry INSTANCE = new EntityRendererRegistry();

    private final Map<class_1299<?>, Factory> factories = new HashMap<>();

    public void register(class_1299<? extends class_1297> type, Factory factory) {
        factories.put(type, factory);
    }

    public Factory get(class_1299<?> type) {
        return factories.get(type);
    }

    /**
     * Empty here; Fabric API's context offers the item renderer and resource manager.
     */
    public static final class Context {
    }

    @FunctionalInterface
    public interface Factory {
        class_897<? extends class_1297> create(class_898 dispatcher, Context context);
    }
}
