package com.zenvovio.realityglitch.config;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Manages persistent state for RealityGlitch
 */
public class RealityGlitchState extends class_18 {
    /**
     * Stored state is looked up under this ID, so changing it stops existing saved data from being
     * found.
     */
    private static final String ID = "realityglitch_state";
    
    // Store config settings in state for persistence
    private RealityGlitchConfig config;
    
    // Track which players have received the special book
    private final Map<UUID, Boolean> bookGivenMap = new HashMap<>();
    
    public RealityGlitchState() {
        this.config = new RealityGlitchConfig();
    }
    
    public RealityGlitchConfig getConfig() {
        return config;
    }
    
    public void setConfig(RealityGlitchConfig config) {
        // Stores the given instance itself. Later changes made through its setters do not reach
        // method_80, so onConfigChanged has to follow them.
        this.config = config;
        method_80();
    }
    
    public boolean hasReceivedBook(UUID playerId) {
        // Players with no entry count as not having received the book.
        return bookGivenMap.getOrDefault(playerId, false);
    }
    
    public void markBookGiven(UUID playerId) {
        bookGivenMap.put(playerId, true);
        method_80();
    }
    
    // Save the state to NBT
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Save the config
        nbt.method_10566("config", config.toNbt());
        
        // Save book data
        class_2487 bookMap = new class_2487();
        for (Map.Entry<UUID, Boolean> entry : bookGivenMap.entrySet()) {
            // Keys are UUID strings so that createFromNbt can parse them back with
            // UUID.fromString.
            bookMap.method_10556(entry.getKey().toString(), entry.getValue());
        }
        nbt.method_10566("bookGivenMap", bookMap);
        
        return nbt;
    }
    
    // Load the state from NBT
    public static RealityGlitchState createFromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Starts from defaults, so any section absent from the NBT keeps its default value.
        RealityGlitchState state = new RealityGlitchState();
        
        // Load the config
        if (nbt.method_10545("config")) {
            state.config = new RealityGlitchConfig(nbt.method_10562("config"));
        }
        
        // Load book data
        if (nbt.method_10545("bookGivenMap")) {
            class_2487 bookMap = nbt.method_10562("bookGivenMap");
            for (String key : bookMap.method_10541()) {
                try {
                    // Keys that do not parse as a UUID are dropped, and the rest still load.
                    UUID uuid = UUID.fromString(key);
                    // The stored boolean is kept as is, so an entry saved as false loads as false
                    // rather than being skipped.
                    state.bookGivenMap.put(uuid, bookMap.method_10577(key));
                } catch (IllegalArgumentException ignored) {
                    // Skip invalid UUIDs
                }
            }
        }
        
        return state;
    }
    
    // Get or create the state for the Minecraft Server
    public static RealityGlitchState get(MinecraftServer server) {
        // State is stored with the overworld's data storage
        class_26 manager = server.method_3847(class_1937.field_25179).method_17983();
        
        // Get the state from storage, creating it if absent
        return manager.method_17924(
            new class_18.class_8645<>(
                RealityGlitchState::new,
                RealityGlitchState::createFromNbt,
                null
            ),
            ID
        );
    }
    
    // Mark this state as dirty (needs saving)
    public void onConfigChanged() {
        method_80();
    }
}
