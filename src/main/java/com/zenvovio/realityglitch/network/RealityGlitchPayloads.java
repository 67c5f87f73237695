/*
 * Declares three custom payloads, each with an ID in the mod's namespace and a codec over a plain
 * byte buffer. RequestConfigPayload carries no data. SyncConfigPayload and UpdateConfigPayload
 * carry the same five values in the same order: the interval, the radius and three flags. They
 * differ only in ID, which is how a receiver tells a server sync from a client update.
 */
package com.zenvovio.realityglitch.network;

import com.zenvovio.realityglitch.RealityGlitchMod;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Custom payload definitions for configuration communication between client and server.
 */
public final class RealityGlitchPayloads {
    private RealityGlitchPayloads() {}

    /**
     * Payload to request the current config from the server.
     */
    public record RequestConfigPayload() implements class_8710 {
        public static final class_9154<RequestConfigPayload> ID = new class_9154<>(class_2960.method_60655(RealityGlitchMod.MOD_ID, "request_config"));
        /**
         * method_56431 builds a codec that writes nothing and decodes to this one shared instance.
         * That is enough because the record has no components.
         */
        public static final class_9139<class_2540, RequestConfigPayload> CODEC = class_9139.method_56431(new RequestConfigPayload());

        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Payload to sync the current config from server to client.
     * 
     * Contains all editable config values so the client can mirror them.
     */
    public record SyncConfigPayload(int intervalSeconds, int radius, boolean movementEnabled, 
                                     boolean particlesEnabled, boolean soundsEnabled) 
            implements class_8710 {
        public static final class_9154<SyncConfigPayload> ID = new class_9154<>(class_2960.method_60655(RealityGlitchMod.MOD_ID, "sync_config"));

        /**
         * The writer and the reader must keep the same order: interval, radius, then the movement,
         * particles and sounds flags. The buffer has no field tags, so swapping any two would read
         * the wrong value. Each int takes 4 bytes and each boolean 1, so the body is 4 + 4 + 1 + 1
         * + 1 = 11 bytes.
         */
        public static final class_9139<class_2540, SyncConfigPayload> CODEC = class_9139.method_56438(
                (value, buf) -> {
                    buf.method_53002(value.intervalSeconds);
                    buf.method_53002(value.radius);
                    buf.method_52964(value.movementEnabled);
                    buf.method_52964(value.particlesEnabled);
                    buf.method_52964(value.soundsEnabled);
                },
                buf -> new SyncConfigPayload(
                        buf.readInt(),
                        buf.readInt(),
                        buf.readBoolean(),
                        buf.readBoolean(),
                        buf.readBoolean()
                )
        );

        /**
         * Returns the sync_config ID, which the networking layer uses to choose this record's
         * codec.
         */
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Payload to update the config from client to server.
     */
    public record UpdateConfigPayload(int intervalSeconds, int radius, boolean movementEnabled,
                                       boolean particlesEnabled, boolean soundsEnabled) 
            implements class_8710 {
        public static final class_9154<UpdateConfigPayload> ID = new class_9154<>(class_2960.method_60655(RealityGlitchMod.MOD_ID, "update_config"));

        /**
         * The byte layout is the same as SyncConfigPayload's, so any change to the fields or their
         * order must be made in both codecs.
         */
        public static final class_9139<class_2540, UpdateConfigPayload> CODEC = class_9139.method_56438(
                (value, buf) -> {
                    buf.method_53002(value.intervalSeconds);
                    buf.method_53002(value.radius);
                    buf.method_52964(value.movementEnabled);
                    buf.method_52964(value.particlesEnabled);
                    buf.method_52964(value.soundsEnabled);
                },
                buf -> new UpdateConfigPayload(
                        buf.readInt(),
                        buf.readInt(),
                        buf.readBoolean(),
                        buf.readBoolean(),
                        buf.readBoolean()
                )
        );

        /**
         * Returns the update_config ID, which keeps this payload apart from the same-shaped sync
         * payload.
         */
        @Override
        public class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}
