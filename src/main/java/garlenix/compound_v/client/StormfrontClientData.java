/*
 * Keeps lightning beam sets on the client, one per entity id, in a concurrent map. set adds or
 * replaces a set, tick ages the sets and clear empties the map. set gives each ground point an
 * array of random offsets that are zero at both ends and widest in the middle, so a beam keeps its
 * endpoints and bends between them. A set lasts for three tick calls unless set replaces it first.
 */
package garlenix.compound_v.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;

/**
 * Client-side store for active Stormfront lightning VFX.
 */
public class StormfrontClientData {

    /**
     * Each beam is split into this many pieces, so every jitter array holds SEGMENTS + 1 offsets,
     * at indexes 0 to 8.
     */
    public static final int SEGMENTS = 8;

    public static class BeamSet {
        public final List<class_243> groundPoints;
        public final List<class_243[]> jitter;
        public int ticksRemaining;

        public BeamSet(List<class_243> groundPoints, List<class_243[]> jitter) {
            this.groundPoints   = groundPoints;
            this.jitter         = jitter;
            // tick decrements before it tests, so a new set goes 3 → 2 → 1 and is removed on the
            // third call.
            this.ticksRemaining = 3;
        }
    }

    private static final Map<Integer, BeamSet> active = new ConcurrentHashMap<>();

    public static void set(int entityId, List<class_243> groundPoints) {
        int n = groundPoints.size();
        List<class_243[]> jitter = new ArrayList<>(n);
        // The seed mixes the entity id with the nano clock, so repeated calls for the same entity
        // give different bends.
        Random rand = new Random(entityId * 31L + System.nanoTime());

        for (int b = 0; b < n; b++) {
            class_243[] segs = new class_243[SEGMENTS + 1];
            segs[0] = class_243.field_1353;
            segs[SEGMENTS] = class_243.field_1353;
            for (int s = 1; s < SEGMENTS; s++) {
                double t = (double) s / SEGMENTS;
                // The spread follows a sine arch: at s = 4, t = 0.5 gives 0.4, and at s = 1, t =
                // 0.125 gives about 0.153. The vertical offset uses half of that spread.
                double spread = 0.4 * Math.sin(t * Math.PI);
                segs[s] = new class_243(
                        (rand.nextDouble() - 0.5) * spread,
                        (rand.nextDouble() - 0.5) * spread * 0.5,
                        (rand.nextDouble() - 0.5) * spread
                );
            }
            jitter.add(segs);
        }
        // Replaces any earlier set for the same entity, which restarts its three-tick life.
        active.put(entityId, new BeamSet(groundPoints, jitter));
    }

    public static Map<Integer, BeamSet> get() { return Collections.unmodifiableMap(active); }

    public static void tick() {
        active.entrySet().removeIf(e -> { e.getValue().ticksRemaining--; return e.getValue().ticksRemaining <= 0; });
    }

    public static void clear() { active.clear(); }
}
