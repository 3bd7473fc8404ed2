// Stand-in for Minecraft 1.16.5: ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private final int count;
    private class_2561 customName;

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7977(class_2561 name) {
        this.customName = name;
        return this;
    }

    public class_1792 getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public class_2561 getCustomName() {
        return customName;
    }

    /**
     * Unlike Minecraft's, this toString also appends the custom name when one is set.
     */
    @Override
    public String toString() {
        return count + " " + item + (customName == null ? "" : " \"" + customName.getString() + "\"");
    }
}
