package garlenix.compound_v.client;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

/**
 * Client-side store for active laser beams, the latest one of each shooting entity.
 */
public class LaserClientData {

    /** Colour index PowerExecution sends for the STORMFRONT ability. */
    public static final int STORMFRONT_COLOR = 5;

    public static class LaserBeam {
        public final class_243 hitPos;
        public final int colorIndex;
        public final boolean isChestBeam;
        public int ticksRemaining;

        public LaserBeam(class_243 hitPos, int colorIndex, boolean isChestBeam) {
            this.hitPos         = hitPos;
            this.colorIndex     = colorIndex;
            this.isChestBeam    = isChestBeam;
            // The server repeats the packet every tick while the key is held, so a beam survives
            // three tick() calls after its last packet, as in StormfrontClientData.
            this.ticksRemaining = 3;
        }
    }

    private static final Map<Integer, LaserBeam> active = new ConcurrentHashMap<>();

    /**
     * A Stormfront beam goes to StormfrontClientData, which draws it as lightning instead of a
     * straight line.
     */
    public static void setLaserActive(int entityId, double hitX, double hitY, double hitZ, int colorIndex, boolean isChestBeam) {
        class_243 hitPos = new class_243(hitX, hitY, hitZ);
        if (colorIndex == STORMFRONT_COLOR) {
            StormfrontClientData.set(entityId, List.of(hitPos));
            return;
        }
        // Replaces any earlier beam of this entity, which also restarts its lifetime.
        active.put(entityId, new LaserBeam(hitPos, colorIndex, isChestBeam));
    }

    public static Map<Integer, LaserBeam> get() { return Collections.unmodifiableMap(active); }

    public static void tick() {
        active.entrySet().removeIf(e -> { e.getValue().ticksRemaining--; return e.getValue().ticksRemaining <= 0; });
        StormfrontClientData.tick();
    }
}
