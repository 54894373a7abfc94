// Stand-in for Minecraft 1.20.1's DamageTypes (class_8111).
package net.minecraft;

public class class_8111 {
    public static final class_5321<class_8110> field_42349 = of("magic");
    public static final class_5321<class_8110> field_42329 = of("indirect_magic");
    public static final class_5321<class_8110> field_42350 = of("wither");
    public static final class_5321<class_8110> field_42342 = of("drown");
    public static final class_5321<class_8110> PLAYER_ATTACK = of("player_attack");
    public static final class_5321<class_8110> GENERIC = of("generic");

    private static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_7924.DAMAGE_TYPE, new class_2960("minecraft", id));
    }
}
