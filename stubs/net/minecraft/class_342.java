// Stand-in for Minecraft 1.16.5: TextFieldWidget (class_342).
package net.minecraft;

public class class_342 extends class_339 {
    private String text = "";
    private boolean editable = true;

    public class_342(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    /** Typing by the user, refused while the field is not editable. */
    public void write(String typed) {
        if (editable) {
            text += typed;
        }
    }
}
