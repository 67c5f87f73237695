// Stand-in for Minecraft's World (class_1937).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** A block state per position, unset positions being air, between a bottom and a top Y; and a time. */
public class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));

    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final boolean client;
    private final int bottomY;
    private final int topY;
    private long time;

    public class_1937(boolean client, int bottomY, int topY) {
        this.client = client;
        this.bottomY = bottomY;
        this.topY = topY;
    }

    public long method_8510() {
        return time;
    }

    /** Advanced once by each server tick. */
    public void advanceTime() {
        time++;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < bottomY || pos.method_10264() >= topY) {
            return false;
        }
        if (state.method_26215()) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        return true;
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return topY;
    }

    public boolean method_8608() {
        return client;
    }

    /** A client world has nobody to play a sound to here; the server world keeps them. */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
    }
}
