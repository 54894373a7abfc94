// Stand-in for Minecraft 1.20.1's ServerPlayNetworkHandler (class_3244): prints the title,
// subtitle and action bar packets it is sent, with the player's name.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public void method_14364(class_2596<?> packet) {
        String prefix = "[" + player.getNameString() + "] ";
        if (packet instanceof class_5904 title) server.print(prefix + "title: " + title.text().getString());
        else if (packet instanceof class_5903 subtitle) server.print(prefix + "subtitle: " + subtitle.text().getString());
        else if (packet instanceof class_5894 overlay) server.print(prefix + "action bar: " + overlay.text().getString());
    }

    public class_3222 method_32311() { return player; }
}
