// Stand-in for Minecraft 1.20.1's ServerCommandSource (class_2168): a permission level and
// printed feedback.
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final String name;

    public class_2168(MinecraftServer server, int permissionLevel, String name) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.name = name;
    }

    public boolean method_9259(int level) { return permissionLevel >= level; }

    /**
     * Feedback always prints and broadcastToOps is ignored, unlike Minecraft, which can also pass
     * it on to operators.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        server.print("[" + name + "] " + feedbackSupplier.get().getString());
    }

    public MinecraftServer method_9211() { return server; }
}
