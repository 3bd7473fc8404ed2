// Stand-in for Minecraft 1.16.5: PlayerEntity (class_1657), with its profile and inventory.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661(this);
    private final GameProfile profile;

    public class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
    }

    @Override
    public float method_5751() {
        return 1.62f;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public void method_7336(class_1934 gameMode) {
    }

    public void method_7353(class_2561 message, boolean actionBar) {
    }

    public void dropItem(class_1799 stack) {
        class_1542 item = class_1299.ITEM.method_5883(field_6002);
        item.setStack(stack);
        // The dropped item gets no velocity here, unlike Minecraft's dropItem, which throws it.
        item.method_5808(method_23317(), method_23320() - 0.3, method_23321(), field_5974.nextFloat() * 360.0f, 0.0f);
        field_6002.method_8649(item);
    }
}
