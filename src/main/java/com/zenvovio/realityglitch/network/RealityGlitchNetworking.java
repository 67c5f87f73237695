/*
 * Applies a config sent by one player to the server's saved state, then sends the result to
 * everyone. handleConfigUpdate copies six settings into the stored config, calls onConfigChanged,
 * and then calls syncConfigToClient with a ConfigSyncPayload for each player in the server's
 * player list.
 */
package com.zenvovio.realityglitch.network;

import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.config.RealityGlitchState;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public class RealityGlitchNetworking {
    
    public static void syncConfigToClient(class_3222 player, RealityGlitchConfig config) {
        ServerPlayNetworking.send(player, new ConfigSyncPayload(config));
    }

    public static void handleConfigUpdate(class_3222 player, RealityGlitchConfig newConfig) {
        RealityGlitchState state = RealityGlitchState.get(player.method_5682());
        RealityGlitchConfig currentConfig = state.getConfig();
        
        // Update all config values
        currentConfig.setRealityEnabled(newConfig.isRealityEnabled());
        currentConfig.setMovementUpdateEnabled(newConfig.isMovementUpdateEnabled());
        currentConfig.setAreaSize(newConfig.getAreaSize());
        currentConfig.setShiftIntervalSeconds(newConfig.getShiftIntervalSeconds());
        currentConfig.setParticlesEnabled(newConfig.isParticlesEnabled());
        currentConfig.setSoundsEnabled(newConfig.isSoundsEnabled());
        
        // Runs after all six setters, so it sees the full new config and not a half-updated one.
        state.onConfigChanged();
        
        // Sync back to all clients
        for (class_3222 p : player.method_5682().method_3760().method_14571()) {
            syncConfigToClient(p, currentConfig);
        }
    }
}
