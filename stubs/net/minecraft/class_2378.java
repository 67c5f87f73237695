// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Maps ids to values and back; an id is taken once. */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /**
     * An unknown id gives null here, whereas the game's block and item registries are defaulted
     * and give air.
     */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        registry.ids.put(value, id);
        return value;
    }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return method_10230(registry, key.value(), value);
    }
}
