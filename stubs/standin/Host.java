// Stand-in host: does the game's part for the mod in one process, with one server and one client.
// It starts the mod from fabric.mod.json, then reads commands from standard input (see README.md).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_60;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class Host {
    /** Vanilla chest loot tables, each handed to LootTableEvents.MODIFY once at start. */
    private static final String[] CHEST_TABLES = {
            "abandoned_mineshaft", "ancient_city", "bastion_treasure", "buried_treasure", "desert_pyramid",
            "end_city_treasure", "igloo_chest", "jungle_temple", "nether_bridge", "shipwreck_treasure",
            "simple_dungeon", "stronghold_corridor", "village/village_weaponsmith", "woodland_mansion"
    };
    private static final int KEY_R = 82;

    public final MinecraftServer server;
    public final class_310 client;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<class_2960, class_52.class_53> lootTables = new LinkedHashMap<>();
    private final Consumer<String> out;
    private final List<String> captured = new ArrayList<>();

    public Host(Consumer<String> out) {
        this.out = out;
        this.server = new MinecraftServer(this::print);
        this.client = new class_310(server);
        JsonObject mod = readModJson();
        for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        // Commands register only once here, always as a dedicated server, so a mod's commands
        // meant only for other environments are never added.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
        // Only these chest tables reach MODIFY, whereas the game fires it for every table it
        // loads. A builder the mod leaves untouched is still stored, so loot reports zero pools
        // for it.
        for (String table : CHEST_TABLES) {
            class_2960 id = new class_2960("minecraft", "chests/" + table);
            class_52.class_53 builder = new class_52.class_53();
            LootTableEvents.MODIFY.invoker().modifyLootTable(new class_3300(), new class_60(), id, builder, LootTableSource.VANILLA);
            lootTables.put(id, builder);
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
        }
    }

    private static JsonObject readModJson() {
        try (Reader reader = new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json could not be read", e);
        }
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) {
        List<Object> created = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        if (entrypoints == null || !entrypoints.has(kind)) return created;
        for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
            try {
                created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Entrypoint " + name + " could not be created", e);
            }
        }
        return created;
    }

    private void print(String line) {
        captured.add(line);
        out.accept(line);
    }

    /** Runs one input line and returns what it printed. */
    public List<String> run(String line) {
        captured.clear();
        String[] w = line.trim().split(" +");
        try {
            if (line.isBlank() || line.startsWith("#")) return List.of();
            if (line.startsWith("/")) {
                command(line.substring(1), new class_2168(server, 4, "Server"));
                return List.copyOf(captured);
            }
            switch (w[0]) {
                case "join" -> join(w[1]);
                case "respawn" -> respawn(player(w[1]));
                case "key" -> key(w[1].equals("down"));
                case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "look" -> player(w[1]).setRotation(Float.parseFloat(w[2]), Float.parseFloat(w[3]));
                case "tp" -> teleport(player(w[1]), num(w[2]), num(w[3]), num(w[4]), w.length > 5 ? w[5] : null);
                case "mob" -> print("mob " + spawnMob(num(w[1]), num(w[2]), num(w[3])).method_5628() + " at " + w[1] + " " + w[2] + " " + w[3]);
                case "block" -> setBlock(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])), Float.parseFloat(w[4]));
                case "drink" -> drink(player(w[1]), class_2960.parse(w[2]));
                case "loot" -> loot(class_2960.parse(w[1]));
                case "tab" -> tabs();
                case "render" -> render();
                case "show" -> show(player(w[1]));
                default -> print("Unknown input: " + line);
            }
        } catch (RuntimeException e) {
            print("Error: " + e.getMessage());
        }
        return List.copyOf(captured);
    }

    /** Runs a command as the given source, printing its error. */
    public void command(String command, class_2168 source) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            print("Error: " + e.getMessage());
        }
    }

    private static double num(String text) { return Double.parseDouble(text); }

    public class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player == null) throw new IllegalArgumentException("No player " + name);
        return player;
    }

    private class_3222 addPlayer(UUID uuid, String name) {
        class_3218 world = server.getWorld("overworld");
        class_3222 player = new class_3222(server, world, uuid, name);
        // Every player, whether joining or respawning, starts at this fixed spot in the overworld
        // rather than at a world spawn or a saved position.
        player.method_5814(0.5, 64.0, 0.5);
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        return player;
    }

    private void join(String name) {
        if (server.method_3760().getPlayer(name) != null) throw new IllegalArgumentException(name + " is already online");
        class_3222 player = addPlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        if (client.field_1724 == null) syncClient(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987::method_14364, server);
    }

    private void respawn(class_3222 old) {
        old.method_37908().removeEntity(old);
        server.method_3760().method_14571().remove(old);
        class_3222 fresh = addPlayer(old.method_5667(), old.getNameString());
        if (isClientPlayer(old)) syncClient(fresh);
        // The new player is bare, with nothing carried over from the old one except the UUID and
        // name. The event always reports the respawn with its alive flag set to false.
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, false);
    }

    private boolean isClientPlayer(class_3222 player) {
        return client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667());
    }

    /** Gives the client its copy of the player, in a view of the player's world. */
    private void syncClient(class_3222 player) {
        client.field_1687 = new class_638(player.method_37908());
        client.field_1724 = new class_746(client.field_1687, player.method_5667(), player.getNameString());
    }

    private void key(boolean down) {
        for (class_304 binding : KeyBindingHelper.REGISTERED) {
            // Only bindings whose code equals KEY_R change state, and one input line presses or
            // releases all of them together.
            if (binding.getCode() == KEY_R) binding.setPressed(down);
        }
    }

    public void tick(int count) {
        // Each tick fires only the end-of-tick events, then deliverPending and both task queues,
        // then adds one to every world's time and every entity's age. No movement or other game
        // logic runs.
        for (int i = 0; i < count; i++) {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            ServerPlayNetworking.deliverPending();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            server.runTasks();
            client.runTasks();
            for (class_3218 world : server.getWorlds()) {
                world.time++;
                for (class_1297 entity : world.getEntities()) entity.field_6012++;
            }
        }
    }

    private void teleport(class_3222 player, double x, double y, double z, String dimension) {
        if (dimension != null) {
            class_3218 target = server.getWorld(class_2960.parse(dimension).method_12832());
            if (target == null) throw new IllegalArgumentException("No dimension " + dimension);
            player.method_37908().removeEntity(player);
            target.method_8649(player);
            if (isClientPlayer(player)) syncClient(player);
        }
        player.method_24203(x, y, z);
    }

    /** A plain living entity in the overworld. */
    public class_1309 spawnMob(double x, double y, double z) {
        class_3218 world = server.getWorld("overworld");
        class_1309 mob = new class_1309(world, "mob") { };
        mob.method_5814(x, y, z);
        world.method_8649(mob);
        return mob;
    }

    public void setBlock(class_2338 pos, float hardness) {
        server.getWorld("overworld").method_8501(pos, new class_2248("block", hardness).method_9564());
    }

    /** Uses the item in the main hand and finishes the use at once, as at the end of its use time. */
    private void drink(class_3222 player, class_2960 itemId) {
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        if (item == null) throw new IllegalArgumentException("No item " + itemId);
        class_1799 held = player.getStackInHand(class_1268.MAIN_HAND);
        if (held.isEmpty() || held.getItem() != item) {
            held = new class_1799(item, item.getMaxCount());
            player.setStackInHand(class_1268.MAIN_HAND, held);
        }
        class_1271<class_1799> result = item.method_7836(player.method_37908(), player, class_1268.MAIN_HAND);
        if (result.consumed()) {
            player.setStackInHand(class_1268.MAIN_HAND, item.method_7861(result.value(), player.method_37908(), player));
        }
        print(player.getNameString() + " holds " + player.getStackInHand(class_1268.MAIN_HAND));
    }

    private void loot(class_2960 id) {
        class_52.class_53 table = lootTables.get(id);
        if (table == null) throw new IllegalArgumentException("No loot table " + id);
        print(id + ": " + table.pools.size() + " pool(s) added");
        for (class_55.class_56 pool : table.pools) print("pool rolls " + pool.rolls + ": " + pool.entries);
    }

    private void tabs() {
        for (class_2960 id : class_7923.field_44687.method_10235()) {
            class_1761 group = class_7923.field_44687.method_10223(id);
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            group.collectEntries(entries);
            ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id)).invoker().modifyEntries(entries);
            print("tab " + id + " \"" + group.getDisplayName().getString() + "\": " + entries.items);
        }
    }

    /** Fires the world render with the camera at the client player's eyes and prints each line drawn. */
    public void render() {
        class_746 self = client.field_1724;
        class_3222 player = self == null ? null : server.method_3760().getPlayer(self.method_5667());
        class_243 camera = player == null ? class_243.field_1353 : player.method_33571();
        class_4588 lines = new class_4588();
        // Only the one layer compared here is kept. Anything the mod draws into another layer goes
        // to a new consumer and is dropped.
        class_4597 consumers = layer -> layer == class_1921.method_23594() ? lines : new class_4588();
        class_4587 matrices = new class_4587();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            @Override public class_4587 matrixStack() { return matrices; }
            @Override public class_4184 camera() { return new class_4184(camera); }
            @Override public class_4597 consumers() { return consumers; }
            @Override public float tickDelta() { return 1.0F; }
            @Override public class_638 world() { return client.field_1687; }
        });
        // Vertices are read in pairs as segments, so a lone trailing vertex is never printed, and
        // integer division leaves it out of the count below. point adds the camera position back
        // to each vertex before printing it.
        for (int i = 0; i + 1 < lines.vertices.size(); i += 2) {
            class_4588.Vertex a = lines.vertices.get(i), b = lines.vertices.get(i + 1);
            print(String.format(Locale.ROOT, "line %s -> %s colour %d,%d,%d", point(a, camera), point(b, camera), a.red(), a.green(), a.blue()));
        }
        print(lines.vertices.size() / 2 + " line(s)");
    }

    private static String point(class_4588.Vertex v, class_243 camera) {
        return new class_243(v.pos().x + camera.field_1352, v.pos().y + camera.field_1351, v.pos().z + camera.field_1350).toString();
    }

    private void show(class_3222 p) {
        List<String> effects = new ArrayList<>();
        for (class_1293 effect : p.getStatusEffects()) effects.add(effect.toString());
        print(String.format(Locale.ROOT, "%s: health %.1f at %s in %s, allowFlying %s, flying %s, exhaustion %.3f, effects %s, inventory %s",
                p.getNameString(), p.getHealth(), p.method_19538(), p.method_37908().method_27983().method_29177(),
                p.method_31549().field_7478, p.method_31549().field_7479, p.method_7344().getExhaustion(), effects, p.method_31548().main));
    }
}
