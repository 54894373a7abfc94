// Stand-in for Minecraft 1.20.1's ClientPlayerEntity (class_746): the client's copy of its player,
// sharing the server player's UUID.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public class_746(class_638 world, UUID uuid, String name) {
        super(world, name);
        this.uuid = uuid;
    }

    @Override
    public boolean method_7337() { return false; }
}
