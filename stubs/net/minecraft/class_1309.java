// Stand-in for Minecraft 1.20.1's LivingEntity (class_1309): health that damage lowers and status
// effects.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1937 world, String name) {
        super(world, name);
    }

    public float getHealth() { return health; }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The full amount comes off health here; Minecraft's armor, resistance and hurt cooldown
        // do not apply.
        if (health <= 0.0F) return false;
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public boolean method_6092(class_1293 effect) {
        // A new effect simply replaces the old one, unlike Minecraft, which upgrades or extends
        // it.
        effects.put(effect.getEffectType(), effect);
        return true;
    }

    public Collection<class_1293> getStatusEffects() { return effects.values(); }

    public boolean method_6012() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        method_24203(x, y, z);
        return true;
    }
}
