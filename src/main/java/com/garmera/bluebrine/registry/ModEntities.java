/*
 * Registers the Bluebrine entity type in the entity registry when the class loads, and attaches
 * its default attributes in register(). Because register() reads BLUEBRINE, calling it also forces
 * that registration, so attributes are never attached to an unregistered type.
 */
package com.garmera.bluebrine.registry;

import com.garmera.bluebrine.entity.BluebrineEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;

public class ModEntities {
    public static final class_1299<BluebrineEntity> BLUEBRINE = class_2378.method_10230(
            class_2378.field_11145,
            new class_2960("bluebrine", "bluebrine"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, BluebrineEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.8f))
                    .trackRangeBlocks(128)
                    .trackedUpdateRate(3)
                    .build()
    );

    public static void register() {
        FabricDefaultAttributeRegistry.register(BLUEBRINE, BluebrineEntity.createBluebrineAttributes());
    }
}
