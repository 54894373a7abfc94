// Stand-in for Minecraft 1.20.1's Explosion (class_1927): what exploded where, recorded only.
package net.minecraft;

public record class_1927(class_1297 entity, class_243 pos, float power, class_1937.class_7867 type) {
}
