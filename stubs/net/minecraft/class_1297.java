// Stand-in for Minecraft 1.16.5: Entity (class_1297), position, rotation, box and ticking.
package net.minecraft;

import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public float field_6031;
    public float field_5965;
    public float field_5982;
    public float field_6004;
    public class_1937 field_6002;
    protected final Random field_5974 = new Random();

    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;
    private boolean silent;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    public class_1299<?> getType() {
        return type;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_5751() {
        return type.getDimensions().height * 0.85f;
    }

    public double method_23320() {
        return y + method_5751();
    }

    public class_2338 method_24515() {
        return new class_2338(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.getDimensions().width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getDimensions().height, z + half);
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * The tickDelta argument is ignored here and the current yaw and pitch are always used, unlike
     * Minecraft, which interpolates from the previous rotation when tickDelta is below 1.
     */
    public class_243 method_5828(float tickDelta) {
        double pitch = Math.toRadians(field_5965);
        double yaw = Math.toRadians(-field_6031);
        return new class_243(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void method_18800(double vx, double vy, double vz) {
        velocity = new class_243(vx, vy, vz);
    }

    public class_243 getVelocity() {
        return velocity;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_24203(x, y, z);
        this.field_6031 = yaw;
        this.field_5965 = pitch;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public void method_24203(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public boolean method_5679(class_1282 source) {
        return false;
    }

    public void method_5650() {
        removed = true;
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public UUID method_5667() {
        return uuid;
    }

    public MinecraftServer method_5682() {
        return field_6002.method_8503();
    }

    /**
     * Each tick here just adds the velocity to the position, with no gravity, drag or block
     * collision.
     */
    public void method_5773() {
        field_5982 = field_6031;
        field_6004 = field_5965;
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
    }

    /**
     * Here the sound is played at the block position with a fixed category, not at the exact
     * coordinates with the entity's own sound category.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent) {
            field_6002.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
        }
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }
}
