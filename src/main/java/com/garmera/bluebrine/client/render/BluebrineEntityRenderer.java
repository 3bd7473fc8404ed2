/*
 * Supplies the client renderer for BluebrineEntity: the constructor passes the superclass a new
 * model and a 0.5F value, and every entity instance resolves to the same texture under the
 * bluebrine namespace.
 */
package com.garmera.bluebrine.client.render;

import com.garmera.bluebrine.entity.BluebrineEntity;

import net.minecraft.class_2960;
import net.minecraft.class_591;
import net.minecraft.class_898;
import net.minecraft.class_909;

public class BluebrineEntityRenderer extends class_909<BluebrineEntity, class_591<BluebrineEntity>> {
    private static final class_2960 TEXTURE = new class_2960("bluebrine", "textures/entity/bluebrine.png");

    public BluebrineEntityRenderer(class_898 ctx) {
        super(ctx, new class_591<>(0.0F, false), 0.5F);
    }

    @Override
    public class_2960 method_3982(BluebrineEntity entity) {
        return TEXTURE;
    }
}
