// Stand-in for Minecraft's DataFixTypes (class_4284): no data is ever upgraded here.
package net.minecraft;

public enum class_4284 {
}
