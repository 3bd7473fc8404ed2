// Stand-in for Minecraft 1.16.5: NbtCompound (class_2487); stored on disk as JSON by the stand-in.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public long method_10537(String key) {
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        // Only a stored Boolean reads as true; Minecraft keeps booleans as bytes, so any nonzero
        // number there also reads true.
        return values.get(key) instanceof Boolean value && value;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public long[] method_10565(String key) {
        return values.get(key) instanceof class_2501 array ? array.values : new long[0];
    }

    /**
     * Returns the element just stored, where Minecraft's put returns the element it replaced, or
     * null.
     */
    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        values.forEach((key, value) -> {
            if (value instanceof class_2501 array) {
                JsonArray list = new JsonArray();
                for (long v : array.values) {
                    list.add(v);
                }
                json.add(key, list);
            } else if (value instanceof class_2487 compound) {
                json.add(key, compound.toJson());
            } else if (value instanceof Boolean b) {
                json.addProperty(key, b);
            } else {
                json.addProperty(key, (Long) value);
            }
        });
        return json;
    }

    public static class_2487 fromJson(JsonObject json) {
        class_2487 nbt = new class_2487();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            JsonElement value = e.getValue();
            if (value.isJsonArray()) {
                JsonArray list = value.getAsJsonArray();
                long[] array = new long[list.size()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = list.get(i).getAsLong();
                }
                nbt.values.put(e.getKey(), new class_2501(array));
            } else if (value.isJsonObject()) {
                nbt.values.put(e.getKey(), fromJson(value.getAsJsonObject()));
            } else if (((JsonPrimitive) value).isBoolean()) {
                nbt.values.put(e.getKey(), value.getAsBoolean());
            } else {
                nbt.values.put(e.getKey(), value.getAsLong());
            }
        }
        return nbt;
    }
}
