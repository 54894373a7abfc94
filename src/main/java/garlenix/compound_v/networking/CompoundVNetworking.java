/*
 * Registers two client-to-server input channels and sends effect data from the server to players.
 * Each input receiver reads one boolean and passes the work to the server thread through
 * server.execute, so the PowerActions calls do not run on the networking thread. Each emitter
 * fills one buffer. sendToTrackingAndSelf or sendToAll then sends every recipient a separate copy
 * of it, and the source buffer is never read. The byte layout written by each emitter must match
 * what the receiving client reads.
 */
package garlenix.compound_v.networking;

import garlenix.compound_v.util.PowerActions;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric networking for Compound-V.
 * <p>
 * Server-authoritative model:
 * <ul>
 *   <li>Client sends input packets ({@link #C2S_PUSH}, {@link #C2S_HELD_POWER}).</li>
 *   <li>Server executes gameplay and sends effect packets back out.</li>
 * </ul>
 */
public final class CompoundVNetworking {

    // ─── Channel identifiers ────────────────────────────────────────────────
    public static final class_2960 C2S_PUSH        = new class_2960("compound_v", "c2s_push");
    public static final class_2960 C2S_HELD_POWER  = new class_2960("compound_v", "c2s_held_power");

    // Server -> clients
    public static final class_2960 S2C_LASER_SYNC      = new class_2960("compound_v", "s2c_laser_sync");
    public static final class_2960 S2C_STORMFRONT_BEAM = new class_2960("compound_v", "s2c_stormfront_beam");

    // ─── Registration (server-side receivers) ───────────────────────────────

    public static void registerServerReceivers() {
        // Push (sneak-aware)
        ServerPlayNetworking.registerGlobalReceiver(C2S_PUSH, (server, player, handler, buf, responseSender) -> {
            // The boolean is read before scheduling, so the queued task captures a plain value
            // instead of the packet buffer.
            boolean sneaking = buf.readBoolean();
            server.execute(() -> PowerActions.onPush(player, sneaking));
        });

        // Held-key power
        ServerPlayNetworking.registerGlobalReceiver(C2S_HELD_POWER, (server, player, handler, buf, responseSender) -> {
            boolean held = buf.readBoolean();
            server.execute(() -> PowerActions.onHeldPower(player, held));
        });
    }

    // ─── Send helpers (server → clients) ────────────────────────────────────

    public static void sendToPlayer(class_3222 player, class_2960 channel, class_2540 buf) {
        // The buffer is passed as given, so a caller must not reuse it for another send.
        ServerPlayNetworking.send(player, channel, buf);
    }

    public static void sendToTrackingAndSelf(class_1297 entity, class_2960 channel, class_2540 buf) {
        // The tracking list is the set of players the entity is sent to. When the entity is itself
        // a player, it also gets its own copy below.
        for (class_3222 viewer : PlayerLookup.tracking(entity)) {
            ServerPlayNetworking.send(viewer, channel, copy(buf));
        }
        // include self if player
        if (entity instanceof class_3222 sp) {
            ServerPlayNetworking.send(sp, channel, copy(buf));
        }
    }

    /**
     * Sends a copy to every connected player, whatever their distance from the source.
     */
    public static void sendToAll(MinecraftServer server, class_2960 channel, class_2540 buf) {
        for (class_3222 p : PlayerLookup.all(server)) {
            ServerPlayNetworking.send(p, channel, copy(buf));
        }
    }

    private static class_2540 copy(class_2540 src) {
        class_2540 out = PacketByteBufs.create();
        // Netty's copy() duplicates the readable bytes without moving src's reader index, so src
        // can be copied again for the next recipient.
        out.writeBytes(src.copy());
        return out;
    }

    // ─── Specific packet emitters ───────────────────────────────────────────

    /** Sends laser sync data to tracking clients and the shooter. */
    public static void sendLaserSync(class_1297 shooter, int entityId, double x, double y, double z, int colorIndex) {
        class_2540 buf = PacketByteBufs.create();
        // Layout: an int entity id, three doubles for the position, then an int colour index.
        buf.writeInt(entityId);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeInt(colorIndex);
        sendToTrackingAndSelf(shooter, S2C_LASER_SYNC, buf);
    }

    /** Sends Stormfront beam points to tracking clients and the shooter. */
    public static void sendStormfrontBeam(class_1297 shooter, int entityId, double[] bx, double[] by, double[] bz, int count) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(entityId);
        // Layout: an int entity id, an int point count, then count triples of doubles. bx, by and
        // bz must each hold at least count entries.
        buf.writeInt(count);
        for (int i = 0; i < count; i++) {
            buf.writeDouble(bx[i]);
            buf.writeDouble(by[i]);
            buf.writeDouble(bz[i]);
        }
        sendToTrackingAndSelf(shooter, S2C_STORMFRONT_BEAM, buf);
    }

    private CompoundVNetworking() {}
}
