// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Null for the empty stack here; Minecraft gives the air item.
     */
    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return item == null ? "empty" : String.valueOf(class_7923.field_41178.method_10221(item));
    }
}
