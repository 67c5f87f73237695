// Stand-in for Minecraft's NbtCompound (class_2487): a map of named, typed values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10566(String key, class_2487 nbt) {
        values.put(key, nbt);
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 nbt ? nbt : new class_2487();
    }

    public Set<String> method_10541() {
        return values.keySet();
    }

    /**
     * Only a Boolean counts here; Minecraft keeps booleans as bytes, so its getBoolean also reads
     * any number.
     */
    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
