// Stand-in for Minecraft 1.16.5: MobEntity (class_1308), with navigation unless its AI is disabled.
package net.minecraft;

public class class_1308 extends class_1309 {
    private final class_1408 navigation = new class_1408(this);
    private boolean aiDisabled;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.7)
                .method_26868(class_5134.field_23717, 16.0);
    }

    public class_1408 method_5942() {
        return navigation;
    }

    /** Nothing despawns in the stand-in, so there is nothing to keep. */
    public void method_5971() {
    }

    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public boolean method_17326() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!aiDisabled) {
            navigation.tick();
        }
    }
}
