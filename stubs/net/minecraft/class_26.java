// Stand-in for Minecraft's PersistentStateManager (class_26).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A world's persistent states by id, over the NBT an earlier run saved. */
public class class_26 {
    private final Map<String, class_2487> saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    public class_26(Map<String, class_2487> saved) {
        this.saved = new HashMap<>(saved);
    }

    /** The instance already loaded; else one read from saved NBT through the type's loader; else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        // Loaders get null for the registry lookup, unlike Minecraft's.
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key)
                ? type.deserializer().apply(saved.get(key), null)
                : type.constructor().get());
    }

    /** Writes each dirty state and clears its mark; returns all saved NBT by id. */
    public Map<String, class_2487> save() {
        loaded.forEach((id, state) -> {
            if (state.method_79()) {
                saved.put(id, state.method_75(new class_2487(), null));
                state.method_78(false);
            }
        });
        return new HashMap<>(saved);
    }
}
