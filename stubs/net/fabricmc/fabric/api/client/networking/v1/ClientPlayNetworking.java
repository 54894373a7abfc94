// Stand-in for Fabric API's ClientPlayNetworking: the one client's side of ServerPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    private static final class_634 HANDLER = new class_634();

    public static boolean registerGlobalReceiver(class_2960 channelName, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channelName, handler) == null;
    }

    public static void send(class_2960 channelName, class_2540 buf) {
        class_310 client = class_310.method_1551();
        // Drops the packet silently when not in game, unlike Fabric API, which throws
        // IllegalStateException.
        if (client == null || client.field_1724 == null) return;
        class_2540 copy = buf.copy();
        UUID sender = client.field_1724.method_5667();
        ServerPlayNetworking.PENDING.add(() -> ServerPlayNetworking.receive(client.getServer(), sender, channelName, copy));
    }

    /** Hands a server packet to this channel's receiver when it was sent to the client's player. */
    public static void receive(UUID target, class_2960 channelName, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(channelName);
        if (client != null && client.field_1724 != null && client.field_1724.method_5667().equals(target) && handler != null) {
            // Packets sent through this response sender are dropped, unlike Fabric API.
            handler.receive(client, HANDLER, buf, packet -> { });
        }
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
