// Stand-in for Minecraft 1.20.1's UseAction (class_1839).
package net.minecraft;

public enum class_1839 {
    NONE, EAT, field_8946
}
