/*
 * Encodes each network payload into a fresh buffer and decodes it from that same buffer, checking
 * that what comes back matches. The config payload is compared through its toNbt text, the three
 * record payloads through equals.
 */
package com.zenvovio.realityglitch.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenvovio.realityglitch.config.RealityGlitchConfig;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2540;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.junit.jupiter.api.Test;

class PayloadCodecTest {

    private static <B, V> V roundTrip(class_9139<B, V> codec, B buf, V value) {
        // Decoding starts where encoding began, since the buffer keeps separate read and write
        // positions.
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    @Test
    void codecsGiveBackWhatWasEncoded() {
        RealityGlitchConfig config = new RealityGlitchConfig();
        config.setRealityEnabled(false);
        config.setAreaSize(7);
        config.setShiftIntervalSeconds(42);
        config.setSoundsEnabled(false);
        // ConfigSyncPayload's codec runs on a class_9129 buffer, the three record payloads on
        // class_2540.
        RealityGlitchConfig back = roundTrip(ConfigSyncPayload.CODEC, new class_9129(Unpooled.buffer()), new ConfigSyncPayload(config)).config();
        assertEquals(config.toNbt().toString(), back.toNbt().toString());

        var request = new RealityGlitchPayloads.RequestConfigPayload();
        assertEquals(request, roundTrip(RealityGlitchPayloads.RequestConfigPayload.CODEC, new class_2540(Unpooled.buffer()), request));
        var sync = new RealityGlitchPayloads.SyncConfigPayload(30, 6, false, true, false);
        assertEquals(sync, roundTrip(RealityGlitchPayloads.SyncConfigPayload.CODEC, new class_2540(Unpooled.buffer()), sync));
        var update = new RealityGlitchPayloads.UpdateConfigPayload(90, 3, true, false, true);
        assertEquals(update, roundTrip(RealityGlitchPayloads.UpdateConfigPayload.CODEC, new class_2540(Unpooled.buffer()), update));
    }
}
