// Stand-in for Minecraft 1.20.1's HungerManager (class_1702): exhaustion, capped at 40 as in vanilla.
package net.minecraft;

public class class_1702 {
    private float exhaustion;

    public void method_7583(float exhaustion) { this.exhaustion = Math.min(this.exhaustion + exhaustion, 40.0F); }

    public float getExhaustion() { return exhaustion; }
}
