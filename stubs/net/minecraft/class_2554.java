// Stand-in for Minecraft 1.16.5: BaseText (class_2554), own content followed by its siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_2554 implements class_5250 {
    private final List<class_2561> siblings = new ArrayList<>();
    private final List<class_124> formatting = new ArrayList<>();

    protected abstract String asString();

    @Override
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public List<class_124> getFormatting() {
        return formatting;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(asString());
        for (class_2561 sibling : siblings) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    /**
     * Gives the plain string; Minecraft's text objects print their siblings and style instead.
     */
    @Override
    public String toString() {
        return getString();
    }
}
