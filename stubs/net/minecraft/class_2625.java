// Stand-in for Minecraft 1.16.5: SignBlockEntity (class_2625), four rows of text.
package net.minecraft;

public class class_2625 extends class_2586 {
    private final class_2561[] rows = {new class_2585(""), new class_2585(""), new class_2585(""), new class_2585("")};

    public void method_11299(int row, class_2561 text) {
        rows[row] = text;
    }

    public class_2561 getTextOnRow(int row) {
        return rows[row];
    }
}
