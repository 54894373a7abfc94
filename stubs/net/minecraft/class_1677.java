// Stand-in for Minecraft 1.20.1's SmallFireballEntity (class_1677): an entity with an owner and a
// velocity, with no flight.
package net.minecraft;

public class class_1677 extends class_1297 {
    public final class_1309 owner;

    public class_1677(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ) {
        super(world, "small_fireball");
        this.owner = owner;
        width = height = 0.3125F;
        method_18800(velocityX, velocityY, velocityZ);
    }
}
