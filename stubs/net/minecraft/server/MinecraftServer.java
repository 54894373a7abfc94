// Stand-in for Minecraft 1.20.1's MinecraftServer: three worlds, the player list, the work queue
// and the console it prints to.
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer implements Executor {
    private final class_3324 playerManager = new class_3324();
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Consumer<String> console;

    public MinecraftServer(Consumer<String> console) {
        this.console = console;
        for (String dimension : new String[]{"overworld", "the_nether", "the_end"}) {
            worlds.put(dimension, new class_3218(class_5321.method_29179(class_7924.WORLD, new class_2960("minecraft", dimension))));
        }
    }

    public class_3324 method_3760() { return playerManager; }

    /** The world of that dimension path, or null. */
    public class_3218 getWorld(String dimension) { return worlds.get(dimension); }

    public Collection<class_3218> getWorlds() { return worlds.values(); }

    @Override
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the work queued before this call; work it queues waits for the next one. */
    public void runTasks() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
    }

    public void print(String line) { console.accept(line); }
}
