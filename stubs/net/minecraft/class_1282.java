// Stand-in for Minecraft 1.20.1's DamageSource (class_1282): a damage type and the attacker.
package net.minecraft;

public class class_1282 {
    private final class_5321<class_8110> type;

    public class_1282(class_5321<class_8110> type, class_1297 attacker) {
        this.type = type;
    }

    public boolean method_49708(class_5321<class_8110> typeKey) { return type.equals(typeKey); }
}
