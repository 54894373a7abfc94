// Stand-in for Minecraft 1.20.1's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker); }

    public class_1282 method_48831() { return new class_1282(class_8111.field_42349, null); }
}
