// Stand-in for Minecraft 1.20.1's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private final int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    /**
     * Ambient and visible are ignored here, unlike Minecraft, which keeps them on the instance.
     */
    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 getEffectType() { return type; }

    public int getDuration() { return duration; }

    public int getAmplifier() { return amplifier; }

    @Override
    public String toString() {
        return class_7923.field_41174.method_10221(type) + " " + amplifier + " for " + duration;
    }
}
