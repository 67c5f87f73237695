// Stand-in for Minecraft's ItemGroups (class_7706): the tab's real id isn't known here, so it is named after its field.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}

    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("minecraft", "field_41060"));
}
