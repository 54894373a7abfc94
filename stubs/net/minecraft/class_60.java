// Stand-in for Minecraft 1.20.1's LootManager (class_60), only handed to listeners.
package net.minecraft;

public class class_60 {
}
