// Stand-in for Minecraft 1.16.5: LivingEntity (class_1309), health from the type's default attributes.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    public float field_6241;
    public float field_6283;

    protected final class_5132 attributes;
    private float health;
    private class_2338 sleepingPosition;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = FabricDefaultAttributeRegistry.get(type);
        this.health = method_6063();
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0f, Math.min(health, method_6063()));
    }

    public float method_6063() {
        return (float) attributes.getValue(class_5134.field_23716);
    }

    /**
     * Damage is taken whole here, with no armour or hurt cooldown, and a non-player at zero health
     * is removed at once rather than after Minecraft's death animation.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source) || !method_5805()) {
            return false;
        }
        method_6033(health - amount);
        if (health <= 0.0f && !(this instanceof class_1657)) {
            method_5650();
        }
        return true;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0f;
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    public void sleep(class_2338 pos) {
        sleepingPosition = pos;
    }

    public void wakeUp() {
        sleepingPosition = null;
    }
}
