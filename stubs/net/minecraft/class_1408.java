// Stand-in for Minecraft 1.16.5: EntityNavigation (class_1408), walking straight at its target.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_1297 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    /**
     * This always succeeds here without a path search, and tick then moves the mob straight at the
     * target, through blocks.
     */
    public boolean method_6335(class_1297 target, double speed) {
        this.target = target;
        this.speed = speed;
        return true;
    }

    void tick() {
        if (target == null || !target.method_5805()) {
            return;
        }
        double step = speed * mob.attributes.getValue(class_5134.field_23719);
        double dx = target.method_23317() - mob.method_23317();
        double dy = target.method_23318() - mob.method_23318();
        double dz = target.method_23321() - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double f = distance <= step ? 1.0 : step / distance;
        mob.method_24203(mob.method_23317() + dx * f, mob.method_23318() + dy * f, mob.method_23321() + dz * f);
    }
}
