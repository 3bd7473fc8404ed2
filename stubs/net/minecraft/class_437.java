// Stand-in for Minecraft 1.16.5: Screen (class_437), its widgets built by init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Added widgets join only children, unlike Minecraft, which also keeps a separate button list.
 */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    protected <T extends class_339> T method_25411(T button) {
        children.add(button);
        return button;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }
}
