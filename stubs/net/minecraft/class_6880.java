// Stand-in for Minecraft's RegistryEntry (class_6880): comp_349() is its value.
package net.minecraft;

public record class_6880<T>(T comp_349) {
}
