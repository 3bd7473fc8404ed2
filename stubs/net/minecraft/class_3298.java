// Stand-in for Minecraft 1.16.5: Resource (class_3298).
package net.minecraft;

import java.io.InputStream;

/**
 * A class wrapping only a stream here, where Minecraft's Resource is an interface.
 */
public class class_3298 {
    private final InputStream stream;

    public class_3298(InputStream stream) {
        this.stream = stream;
    }

    public InputStream method_14482() {
        return stream;
    }
}
