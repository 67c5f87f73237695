// Stand-in for Minecraft's TallPlantBlock (class_2320).
package net.minecraft;

public class class_2320 extends class_2248 {
}
