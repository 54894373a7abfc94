// Stand-in for Minecraft 1.20.1's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_1937 world, String name) {
        super(world, name);
    }
}
