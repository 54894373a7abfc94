// Stand-in for Minecraft 1.20.1's World (class_1937): its dimension id, entities, a block map
// and a record of the sounds and explosions made in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    public final boolean field_9236;
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    protected final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();
    public long time;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public class_8109 method_48963() { return damageSources; }

    public List<class_1297> getEntities() { return entities; }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    /**
     * Spectators are not left out here, unlike Minecraft, whose version of this call skips them.
     */
    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().intersects(box)) found.add(entity);
        }
        return found;
    }

    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) players.add(player);
        }
        return players;
    }

    /**
     * There is no height limit, so any y is stored and read, unlike Minecraft, which gives void
     * air outside the world's height and refuses to place blocks there.
     */
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /**
     * The drop flag and breaking entity are ignored: nothing drops and no break effects play.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        if (method_8320(pos).method_26215()) return false;
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** The first non-air block along the segment and the face the segment entered it by. */
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start(), to = context.end();
        double best = Double.MAX_VALUE;
        class_2338 hitPos = null;
        for (class_2338 pos : blocks.keySet()) {
            int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
            double t = new class_238(x, y, z, x + 1, y + 1, z + 1).entryFraction(from, to);
            if (t >= 0 && t < best) {
                best = t;
                hitPos = pos;
            }
        }
        class_243 delta = to.method_1020(from);
        if (hitPos == null) {
            return new class_3965(to, faceAgainst(delta, 0, 0, 0), class_2338.ofFloored(to.field_1352, to.field_1351, to.field_1350), true);
        }
        class_243 hit = from.method_1019(delta.method_1021(best));
        double dx = faceDistance(hit.field_1352, hitPos.method_10263());
        double dy = faceDistance(hit.field_1351, hitPos.method_10264());
        double dz = faceDistance(hit.field_1350, hitPos.method_10260());
        return new class_3965(hit, faceAgainst(delta, dx, dy, dz), hitPos, false);
    }

    private static double faceDistance(double coordinate, int blockMin) {
        return Math.min(Math.abs(coordinate - blockMin), Math.abs(coordinate - blockMin - 1));
    }

    /** The face on the axis whose face the hit lies on (or, for a miss, the main axis), against the direction. */
    private static class_2350 faceAgainst(class_243 delta, double dx, double dy, double dz) {
        double ax = Math.abs(delta.field_1352), ay = Math.abs(delta.field_1351), az = Math.abs(delta.field_1350);
        boolean onX = dx <= dy && dx <= dz, onY = !onX && dy <= dz;
        if (dx == 0 && dy == 0 && dz == 0) {
            onX = ax >= ay && ax >= az;
            onY = !onX && ay >= az;
        }
        if (onX) return delta.field_1352 > 0 ? class_2350.WEST : class_2350.EAST;
        if (onY) return delta.field_1351 > 0 ? class_2350.DOWN : class_2350.UP;
        return delta.field_1350 > 0 ? class_2350.NORTH : class_2350.SOUTH;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound.id() + " at " + pos);
    }

    /**
     * Only recorded: no blocks break and no entity is damaged or pushed.
     */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 explosionSourceType) {
        class_1927 explosion = new class_1927(entity, new class_243(x, y, z), power, explosionSourceType);
        explosions.add(explosion);
        return explosion;
    }

    public enum class_7867 {
        field_40888, BLOCK, field_40890, TNT
    }
}
