// Stand-in for Minecraft 1.20.1's ItemUsage (class_5328).
package net.minecraft;

public class class_5328 {
    /** Starts using the held stack: the host finishes the use as the game does at the end of its use time. */
    public static class_1271<class_1799> method_29282(class_1937 world, class_1657 player, class_1268 hand) {
        return class_1271.consume(player.getStackInHand(hand));
    }
}
