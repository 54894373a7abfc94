// Stand-in for Minecraft 1.20.1's MinecraftClient (class_310): the one client, in the server's
// process, with its player, its world and its work queue.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    private final MinecraftServer server;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public MinecraftServer getServer() { return server; }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    }
}
