// Stand-in for Minecraft 1.20.1's StatusEffects (class_1294): the vanilla effects the mod uses.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = register("speed", class_4081.field_18271);
    public static final class_1291 field_5905 = register("invisibility", class_4081.field_18271);
    public static final class_1291 field_5907 = register("resistance", class_4081.field_18271);
    public static final class_1291 field_5909 = register("slowness", class_4081.field_18272);
    public static final class_1291 field_5910 = register("strength", class_4081.field_18271);
    public static final class_1291 field_5916 = register("nausea", class_4081.field_18272);
    public static final class_1291 field_5917 = register("haste", class_4081.field_18271);
    public static final class_1291 field_5919 = register("blindness", class_4081.field_18272);
    public static final class_1291 field_5922 = register("saturation", class_4081.field_18271);
    public static final class_1291 field_5924 = register("regeneration", class_4081.field_18271);

    private static class_1291 register(String id, class_4081 category) {
        // Every effect here is made with color 0 and no attribute modifiers, unlike Minecraft,
        // where each vanilla effect has its own color and speed, for example, changes movement
        // speed.
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), new class_1291(category, 0));
    }
}
