// Stand-in for Minecraft 1.20.1's Blocks (class_2246).
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("minecraft:air", 0.0F);
    public static final class_2248 field_10036 = new class_2248("minecraft:fire", 0.0F);
}
