// Stand-in for Minecraft 1.16.5: EntityType (class_1299), a factory with a size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1646> field_6077 = new class_1299<>(class_1646::new, class_1311.field_17715, new class_4048(0.6f, 1.95f));
    public static final class_1299<class_1538> field_6112 = new class_1299<>(class_1538::new, class_1311.field_17715, new class_4048(0.0f, 0.0f));
    public static final class_1299<class_1542> ITEM = new class_1299<>(class_1542::new, class_1311.field_17715, new class_4048(0.25f, 0.25f));
    public static final class_1299<class_1657> PLAYER = new class_1299<>(null, class_1311.field_17715, new class_4048(0.6f, 1.8f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T method_5883(class_1937 world) {
        // PLAYER has a null factory here, so calling this on it throws a NullPointerException,
        // where Minecraft's player type returns null.
        return factory.create(this, world);
    }

    public class_4048 getDimensions() {
        return dimensions;
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
