// Stand-in for Minecraft 1.20.1's ServerWorld (class_3218): records the particles spawned.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<String> particles = new ArrayList<>();

    public class_3218(class_5321<class_1937> key) {
        super(key, false);
    }

    /**
     * Returns count, where the game returns how many players it sent the particles to.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(particle + " x" + count + " at " + new class_243(x, y, z));
        return count;
    }

    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }
}
