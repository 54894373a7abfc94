// Stand-in for Minecraft 1.20.1's ResourceManager (class_3300), only handed to listeners.
package net.minecraft;

public class class_3300 {
}
