// Stand-in for Minecraft 1.20.1's Entity (class_1297): id, UUID, name, position, look, box,
// velocity, age and fire, with no physics.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    public int field_6012;
    public boolean field_6037;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected String name;
    protected class_1937 world;
    protected double x, y, z;
    protected float yaw, pitch;
    protected float width = 0.6F, height = 1.8F, eyeHeight = 1.53F;
    private class_243 velocity = class_243.field_1353;
    private int fireTicks;

    protected class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
    }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1937 method_37908() { return world; }

    public void setWorld(class_1937 world) { this.world = world; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    /**
     * The partial tick is ignored and the current position comes back, unlike Minecraft, which
     * interpolates between the last and current tick's positions.
     */
    public class_243 method_30950(float delta) { return method_19538(); }

    public class_243 method_33571() { return new class_243(x, method_23320(), z); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23320() { return y + eyeHeight; }

    public double method_23321() { return z; }

    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** The look vector vanilla derives from pitch and yaw (degrees). */
    public class_243 method_5720() {
        double f = Math.toRadians(pitch);
        double g = Math.toRadians(-yaw);
        return new class_243(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }

    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public class_243 getVelocity() { return velocity; }

    /**
     * Fire time is set without the fire protection reduction that Minecraft applies to living
     * entities.
     */
    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public int getFireTicks() { return fireTicks; }

    /** Plain entities take no damage. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public boolean method_7325() { return false; }
}
