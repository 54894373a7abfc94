// Stand-in for Minecraft 1.20.1's RegistryKeys (class_7924).
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(new class_2960("minecraft", "item_group"));
    public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = class_5321.ofRegistry(new class_2960("minecraft", "damage_type"));
    public static final class_5321<class_2378<class_1937>> WORLD = class_5321.ofRegistry(new class_2960("minecraft", "dimension"));
}
