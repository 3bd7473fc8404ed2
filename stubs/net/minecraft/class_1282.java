// Stand-in for Minecraft 1.16.5: DamageSource (class_1282).
package net.minecraft;

public class class_1282 {
    public static final class_1282 field_5846 = new class_1282("magic");

    private final String name;

    public class_1282(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
