// Stand-in for Minecraft 1.20.1's ItemGroups (class_7706): the vanilla tab the mod adds to, with
// no entries of its own here.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41062 = class_5321.method_29179(class_7924.field_44688, new class_2960("minecraft", "ingredients"));

    static {
        class_2378.method_39197(class_7923.field_44687, field_41062,
                new class_1761.class_7913().method_47321(class_2561.method_43470("Ingredients")).method_47324());
    }
}
