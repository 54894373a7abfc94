// Stand-in for Minecraft 1.20.1's RaycastContext (class_3959).
package net.minecraft;

/**
 * Both enums have fewer constants than the game's.
 */
public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
    public enum class_3960 {
        COLLIDER, field_17559
    }

    public enum class_242 {
        field_1348, SOURCE_ONLY, ANY
    }
}
