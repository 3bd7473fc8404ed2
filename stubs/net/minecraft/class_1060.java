// Stand-in for Minecraft 1.16.5: TextureManager (class_1060); bindTexture records what was bound.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1060 {
    private final List<class_2960> bound = new ArrayList<>();

    public void method_22813(class_2960 id) {
        bound.add(id);
    }

    public List<class_2960> getBound() {
        return bound;
    }
}
