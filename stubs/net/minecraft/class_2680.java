// Stand-in for Minecraft's BlockState (class_2680).
package net.minecraft;

/**
 * Carries no properties, so each block here has exactly one state.
 */
public final class class_2680 {
    private final class_2248 block;
    private final boolean air;
    private final boolean hasBlockEntity;

    class_2680(class_2248 block, boolean air, boolean hasBlockEntity) {
        this.block = block;
        this.air = air;
        this.hasBlockEntity = hasBlockEntity;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return air;
    }

    public boolean method_31709() {
        return hasBlockEntity;
    }
}
