// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

/** A block with its one default state; whether it is air or has a block entity is given when it is made. */
public class class_2248 {
    private final class_2680 defaultState;

    public class_2248() {
        this(false, false);
    }

    public class_2248(boolean air, boolean hasBlockEntity) {
        this.defaultState = new class_2680(this, air, hasBlockEntity);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** The block's name: its registry id here, as no language file is loaded. */
    public class_2561 method_9518() {
        return class_2561.method_43470(String.valueOf(class_7923.field_41175.method_10221(this)));
    }
}
