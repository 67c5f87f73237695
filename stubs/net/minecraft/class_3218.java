// Stand-in for Minecraft's ServerWorld (class_3218): keeps the particles spawned and the sounds played, so they can be seen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<String> particles = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    private final class_26 stateManager;

    public class_3218(class_26 stateManager, int bottomY, int topY) {
        super(false, bottomY, topY);
        this.stateManager = stateManager;
    }

    /**
     * Returns the count asked for here; Minecraft returns how many players the particles were sent
     * to.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(count + " " + particle.id() + " at " + x + " " + y + " " + z);
        return count;
    }

    @Override
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " at " + pos);
    }

    public class_26 method_17983() {
        return stateManager;
    }
}
