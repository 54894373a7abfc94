// Stand-in for Minecraft 1.20.1's ParticleTypes (class_2398): the particles the mod spawns.
package net.minecraft;

/**
 * These are bare records registered nowhere, unlike vanilla, which registers each in the particle
 * type registry.
 */
public class class_2398 {
    public static final class_2400 field_11204 = new class_2400("minecraft:cloud");
    public static final class_2400 field_11207 = new class_2400("minecraft:end_rod");
    public static final class_2400 field_11214 = new class_2400("minecraft:portal");
    public static final class_2400 field_11221 = new class_2400("minecraft:explosion_emitter");
    public static final class_2400 field_11233 = new class_2400("minecraft:squid_ink");
    public static final class_2400 field_11236 = new class_2400("minecraft:explosion");
    public static final class_2400 field_22248 = new class_2400("minecraft:crimson_spore");
    public static final class_2400 field_23190 = new class_2400("minecraft:reverse_portal");
    public static final class_2400 field_38908 = new class_2400("minecraft:sonic_boom");
}
