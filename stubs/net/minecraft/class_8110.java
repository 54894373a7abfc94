// Stand-in for Minecraft 1.20.1's DamageType (class_8110), used only as a key type.
package net.minecraft;

public class class_8110 {
}
