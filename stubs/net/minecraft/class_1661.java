// Stand-in for Minecraft's PlayerInventory (class_1661): a list of stacks that is never full.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>();

    public void method_7398(class_1799 stack) {
        field_7547.add(stack);
    }

    public class_1799 method_7391() {
        return field_7547.isEmpty() ? class_1799.field_8037 : field_7547.get(0);
    }
}
