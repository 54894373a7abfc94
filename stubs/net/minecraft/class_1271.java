// Stand-in for Minecraft 1.20.1's TypedActionResult (class_1271): whether the use goes on, and the stack.
package net.minecraft;

public record class_1271<T>(boolean consumed, T value) {
    public static <T> class_1271<T> consume(T value) { return new class_1271<>(true, value); }

    public static <T> class_1271<T> pass(T value) { return new class_1271<>(false, value); }
}
