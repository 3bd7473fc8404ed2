// Stand-in for Minecraft 1.16.5: Block (class_2248), with its default state, fluid and block entity.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_2248 {
    private final String name;
    private final class_2680 defaultState;
    final class_3610 fluid;
    final Supplier<class_2586> blockEntity;

    public class_2248(String name) {
        this(name, class_3612.field_15906, null);
    }

    public class_2248(String name, class_3611 fluid, Supplier<class_2586> blockEntity, Object... propertiesAndValues) {
        this.name = name;
        this.fluid = fluid.defaultState;
        this.blockEntity = blockEntity;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (int i = 0; i < propertiesAndValues.length; i += 2) {
            values.put((class_2769<?>) propertiesAndValues[i], (Comparable<?>) propertiesAndValues[i + 1]);
        }
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /**
     * Prints the bare name, as Block{stone}, where Minecraft prints the namespaced registry id, as
     * Block{minecraft:stone}.
     */
    @Override
    public String toString() {
        return "Block{" + name + "}";
    }
}
