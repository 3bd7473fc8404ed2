// Stand-in for Minecraft 1.16.5: FluidState (class_3610).
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return fluid == class_3612.field_15906;
    }

    public class_3611 method_15772() {
        return fluid;
    }
}
