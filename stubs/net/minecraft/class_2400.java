// Stand-in for Minecraft 1.20.1's DefaultParticleType (class_2400).
package net.minecraft;

public record class_2400(String id) implements class_2394 {
    @Override
    public String toString() { return id; }
}
