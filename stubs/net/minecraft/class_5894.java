// Stand-in for Minecraft 1.20.1's OverlayMessageS2CPacket (class_5894).
package net.minecraft;

public record class_5894(class_2561 text) implements class_2596<class_2602> {
}
