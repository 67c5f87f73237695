/*
 * Wraps a RealityGlitchConfig in a custom payload for the network. Its codec hands both writing
 * and reading to RealityGlitchConfig.PACKET_CODEC, so this record adds no bytes of its own.
 * method_56479 returns the config_sync ID, which pairs the payload with this codec.
 */
package com.zenvovio.realityglitch.network;

import com.zenvovio.realityglitch.RealityGlitchMod;
import com.zenvovio.realityglitch.config.RealityGlitchConfig;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ConfigSyncPayload(RealityGlitchConfig config) implements class_8710 {
    public static final class_8710.class_9154<ConfigSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(RealityGlitchMod.MOD_ID, "config_sync"));
    
    /**
     * encode writes only the wrapped config and decode reads one back, so the two stay in step as
     * long as PACKET_CODEC reads what it writes.
     */
    public static final class_9139<class_9129, ConfigSyncPayload> CODEC = new class_9139<>() {
        @Override
        public void encode(class_9129 buf, ConfigSyncPayload payload) {
            RealityGlitchConfig.PACKET_CODEC.encode(buf, payload.config());
        }

        @Override
        public ConfigSyncPayload decode(class_9129 buf) {
            return new ConfigSyncPayload(RealityGlitchConfig.PACKET_CODEC.decode(buf));
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
