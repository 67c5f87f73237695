// Stand-in for Minecraft's PlayerEntity (class_1657): its inventory, whose first stack is in the main hand.
package net.minecraft;

public class class_1657 {
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : class_1799.field_8037;
    }
}
