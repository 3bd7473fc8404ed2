// Stand-in for Minecraft 1.16.5: LightningEntity (class_1538); it strikes and is gone after two ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ticks;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (++ticks >= 2) {
            method_5650();
        }
    }
}
