// Stand-in for Minecraft 1.16.5: DefaultAttributeContainer (class_5132) and its Builder (class_5133).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    public double getValue(class_1320 attribute) {
        // An attribute never added gives its default here; Minecraft throws
        // IllegalArgumentException instead.
        return values.getOrDefault(attribute, attribute.defaultValue);
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(values));
        }
    }
}
