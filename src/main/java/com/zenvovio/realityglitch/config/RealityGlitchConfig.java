/*
 * Holds six settings for the glitch feature: two master toggles, an area size used as a radius, a
 * shift interval in seconds, and particle and sound toggles, each with a default set on its field.
 * The same values move three ways: PACKET_CODEC writes and reads them in a fixed order over a
 * buffer, toNbt and the class_2487 constructor save and restore them by string key, and copy
 * duplicates them. A lazily created static instance serves the client side until setClientConfig
 * replaces it. Only the setters clamp values; the codec, the tag constructor and copy assign the
 * fields directly.
 */
package com.zenvovio.realityglitch.config;

import net.minecraft.class_2487;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Core configuration for the RealityGlitch system
 */
public class RealityGlitchConfig {
    private boolean realityEnabled = true;
    private boolean movementUpdateEnabled = true; // Master toggle for movement updates
    /**
     * Treated as a radius: getRadius and setRadius read and write this same field, and both
     * setters clamp it to 1..20.
     */
    private int areaSize = 4; // Default: 4 block radius
    /**
     * Kept in seconds; its setter clamps it to 5..300.
     */
    private int shiftIntervalSeconds = 60; // 1 minute default
    private boolean particlesEnabled = true;
    private boolean soundsEnabled = true;
    
    // Static codec for network serialization
    public static final class_9139<class_9129, RealityGlitchConfig> PACKET_CODEC = new class_9139<class_9129, RealityGlitchConfig>() {
        @Override
        public void encode(class_9129 buf, RealityGlitchConfig config) {
            buf.method_52964(config.realityEnabled);
            buf.method_52964(config.movementUpdateEnabled);
            buf.method_53002(config.areaSize);
            buf.method_53002(config.shiftIntervalSeconds);
            buf.method_52964(config.particlesEnabled);
            buf.method_52964(config.soundsEnabled);
        }
        
        @Override
        public RealityGlitchConfig decode(class_9129 buf) {
            // Starts from the no-arg constructor and then overwrites every field, so no default
            // survives. Values are stored as received, without the setter ranges.
            RealityGlitchConfig config = new RealityGlitchConfig();
            config.realityEnabled = buf.readBoolean();
            config.movementUpdateEnabled = buf.readBoolean();
            config.areaSize = buf.readInt();
            config.shiftIntervalSeconds = buf.readInt();
            config.particlesEnabled = buf.readBoolean();
            config.soundsEnabled = buf.readBoolean();
            return config;
        }
    };
    
    // Client-side instance
    private static RealityGlitchConfig clientConfig;
    
    /**
     * Leaves every field at its declared default: all toggles true, areaSize 4 and
     * shiftIntervalSeconds 60.
     */
    public RealityGlitchConfig() {
    }
    
    /**
     * Reads the same six keys that toNbt writes. Values go straight into the fields, so a stored
     * areaSize of 50 stays 50 rather than being clamped to 20.
     */
    public RealityGlitchConfig(class_2487 nbt) {
        this.realityEnabled = nbt.method_10577("realityEnabled");
        this.movementUpdateEnabled = nbt.method_10577("movementUpdateEnabled");
        this.areaSize = nbt.method_10550("areaSize");
        this.shiftIntervalSeconds = nbt.method_10550("shiftIntervalSeconds");
        this.particlesEnabled = nbt.method_10577("particlesEnabled");
        this.soundsEnabled = nbt.method_10577("soundsEnabled");
    }
    
    /**
     * Builds a fresh tag on each call. Its key strings must stay identical to those the tag
     * constructor reads, or a save and load round trip will not restore the values.
     */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10556("realityEnabled", this.realityEnabled);
        nbt.method_10556("movementUpdateEnabled", this.movementUpdateEnabled);
        nbt.method_10569("areaSize", this.areaSize);
        nbt.method_10569("shiftIntervalSeconds", this.shiftIntervalSeconds);
        nbt.method_10556("particlesEnabled", this.particlesEnabled);
        nbt.method_10556("soundsEnabled", this.soundsEnabled);
        return nbt;
    }
    
    public boolean isRealityEnabled() {
        return realityEnabled;
    }
    
    public void setRealityEnabled(boolean realityEnabled) {
        this.realityEnabled = realityEnabled;
    }
    
    public boolean isMovementUpdateEnabled() {
        return movementUpdateEnabled;
    }
    
    public void setMovementUpdateEnabled(boolean movementUpdateEnabled) {
        this.movementUpdateEnabled = movementUpdateEnabled;
    }
    
    public int getAreaSize() {
        return areaSize;
    }
    
    public void setAreaSize(int areaSize) {
        // Clamps into 1..20: setAreaSize(0) stores 1, setAreaSize(25) stores 20 and setAreaSize(7)
        // stores 7.
        if (areaSize < 1) areaSize = 1;
        if (areaSize > 20) areaSize = 20;
        this.areaSize = areaSize;
    }
    
    /**
     * Get the radius (alias of the area size)
     * @return The area size as a radius
     */
    public int getRadius() {
        return areaSize;
    }
    
    /**
     * Set the radius (alias of the area size)
     * @param radius The radius to set
     */
    public void setRadius(int radius) {
        // Delegates so that the radius gets the same 1..20 clamp as the area size.
        setAreaSize(radius);
    }
    
    public int getShiftIntervalSeconds() {
        return shiftIntervalSeconds;
    }
    
    public void setShiftIntervalSeconds(int shiftIntervalSeconds) {
        // Clamps into 5..300: 2 becomes 5, 600 becomes 300 and 60 stays 60.
        if (shiftIntervalSeconds < 5) shiftIntervalSeconds = 5;
        if (shiftIntervalSeconds > 300) shiftIntervalSeconds = 300; // Max 5 minutes
        this.shiftIntervalSeconds = shiftIntervalSeconds;
    }
    
    public boolean isParticlesEnabled() {
        return particlesEnabled;
    }
    
    public void setParticlesEnabled(boolean particlesEnabled) {
        this.particlesEnabled = particlesEnabled;
    }
    
    public boolean isSoundsEnabled() {
        return soundsEnabled;
    }
    
    public void setSoundsEnabled(boolean soundsEnabled) {
        this.soundsEnabled = soundsEnabled;
    }
    
    /**
     * Get the client-side configuration instance
     */
    public static RealityGlitchConfig getClientConfig() {
        // Created on first use with default values, so callers get a non-null instance even before
        // any config has been set.
        if (clientConfig == null) {
            clientConfig = new RealityGlitchConfig();
        }
        return clientConfig;
    }
    
    /**
     * Set the client-side configuration instance
     */
    public static void setClientConfig(RealityGlitchConfig config) {
        // Stores the reference as given. Setting null makes the next getClientConfig call create a
        // fresh default instance.
        clientConfig = config;
    }
    
    /**
     * Create a copy of this configuration
     */
    public RealityGlitchConfig copy() {
        // Copies field by field into a new instance. Every field is a primitive, so the copy
        // shares nothing with the original and can be edited independently.
        RealityGlitchConfig copy = new RealityGlitchConfig();
        copy.realityEnabled = this.realityEnabled;
        copy.movementUpdateEnabled = this.movementUpdateEnabled;
        copy.areaSize = this.areaSize;
        copy.shiftIntervalSeconds = this.shiftIntervalSeconds;
        copy.particlesEnabled = this.particlesEnabled;
        copy.soundsEnabled = this.soundsEnabled;
        return copy;
    }
}
