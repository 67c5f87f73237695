// Stand-in for Minecraft's ParticleTypes (class_2398); the real id isn't known here.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2394 field_23190 = new class_2394(class_2960.method_60655("minecraft", "field_23190"));
}
