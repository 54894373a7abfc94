// Stand-in for Minecraft 1.20.1's ServerPlayerEntity (class_3222): prints what it is sent.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;
    private final MinecraftServer server;
    /**
     * Kept apart here; the game derives both from one game mode, so they never hold together
     * there.
     */
    private boolean creative;
    private boolean spectator;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, name);
        this.server = server;
        this.uuid = uuid;
        this.field_13987 = new class_3244(server, this);
    }

    public class_3218 method_51469() { return (class_3218) world; }

    public String getNameString() { return name; }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        server.print("[" + name + "] " + (overlay ? "action bar: " : "chat: ") + message.getString());
    }

    @Override
    public boolean method_7337() { return creative; }

    public void setCreative(boolean creative) { this.creative = creative; }

    @Override
    public boolean method_7325() { return spectator; }

    public void setSpectator(boolean spectator) { this.spectator = spectator; }
}
