// Stand-in for Fabric API's ServerPlayNetworking. Client and server share this process: a packet
// sent either way waits in PENDING until the host delivers it in the next tick.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    public static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channelName, handler) == null;
    }

    /** Each send takes its own copy of the readable bytes, as writing the packet does. */
    public static void send(class_3222 player, class_2960 channelName, class_2540 buf) {
        class_2540 copy = buf.copy();
        UUID target = player.method_5667();
        PENDING.add(() -> ClientPlayNetworking.receive(target, channelName, copy));
    }

    /** Hands a client packet to this channel's receiver, with the sender's current player. */
    public static void receive(MinecraftServer server, UUID sender, class_2960 channelName, class_2540 buf) {
        class_3222 player = server.method_3760().getPlayer(sender);
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        if (player != null && handler != null) {
            handler.receive(server, player, player.field_13987, buf, player.field_13987::method_14364);
        }
    }

    public static void deliverPending() {
        for (int n = PENDING.size(); n > 0; n--) PENDING.poll().run();
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
