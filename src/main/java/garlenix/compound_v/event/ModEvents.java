/*
 * Wires the mod into Fabric's lifecycle events, with one shared config instance passed to every
 * handler. Joins and respawns are forwarded to PowerManager. Every server tick calls
 * PowerManager.tickPlayer for each entry of the server's player list. Loading of matching chest
 * loot tables adds one extra pool. isBypassDamageType is a standalone predicate over four
 * damage-type keys.
 */
package garlenix.compound_v.event;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.power.PowerManager;
import garlenix.compound_v.registry.ModRegistry;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1282;
import net.minecraft.class_3222;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_8111;

public class ModEvents {
    public static void register(ModConfig config) {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            PowerManager.onPlayerJoin(handler.method_32311(), config);
        });

        // Only newPlayer is forwarded; oldPlayer and the alive flag are ignored, so the handling
        // is the same whichever way the respawn happened.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            PowerManager.onPlayerRespawn(newPlayer, config);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                PowerManager.tickPlayer(player, config);
            }
        });

        LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
            // Matching uses contains on the id's path string, so any path that embeds one of these
            // seven fragments gets the pool, not just exact names.
            if (id.method_12832().contains("chests/abandoned_mineshaft") ||
                    id.method_12832().contains("chests/simple_dungeon") ||
                    id.method_12832().contains("chests/stronghold_corridor") ||
                    id.method_12832().contains("chests/end_city_treasure") ||
                    id.method_12832().contains("chests/ancient_city") ||
                    id.method_12832().contains("chests/nether_bridge") ||
                    id.method_12832().contains("chests/village/village_weaponsmith")) {

                class_55.class_56 poolBuilder = class_55.method_347()
                        .method_352(class_44.method_32448(1.0F))
                        .method_351(class_77.method_411(ModRegistry.COMPOUND_V).method_437(15))
                        .method_351(class_77.method_411(ModRegistry.TEMP_V).method_437(25));

                tableBuilder.method_336(poolBuilder);
            }
        });
    }

    public static boolean isBypassDamageType(class_1282 source) {
        // Returns true as soon as the source matches any one of the four class_8111 keys.
        return source.method_49708(class_8111.field_42349) ||
                source.method_49708(class_8111.field_42329) ||
                source.method_49708(class_8111.field_42350) ||
                source.method_49708(class_8111.field_42342);
    }
}
