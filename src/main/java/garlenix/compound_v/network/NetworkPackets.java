/*
 * Declares three packet channel ids and moves data between server and clients over them. The
 * server receives one boolean on power_key and runs PowerExecution on the server thread. It sends
 * heat state to one player and laser hit data to every player in the shooter's world. Client
 * readers must read the fields in exactly the order written here.
 */
package garlenix.compound_v.network;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.power.PowerExecution;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class NetworkPackets {

    public static final class_2960 C2S_POWER_KEY = new class_2960("compound_v", "power_key");
    public static final class_2960 S2C_HEAT_SYNC = new class_2960("compound_v", "heat_sync");
    public static final class_2960 S2C_LASER_BEAM = new class_2960("compound_v", "laser_beam");

    /**
     * Регистрирует обработчики пакетов на стороне СЕРВЕРА
     */
    public static void registerServer(ModConfig config) {
        ServerPlayNetworking.registerGlobalReceiver(C2S_POWER_KEY, (server, player, handler, buf, responseSender) -> {
            // The flag is read inside the callback, before scheduling, because Fabric releases the
            // buffer once the receiver returns; the lambda then captures only the boolean.
            boolean active = buf.readBoolean();
            // Выполняем логику в основном потоке сервера
            server.execute(() -> PowerExecution.executePower(player, active, config));
        });
    }

    public static void sendHeatSync(class_3222 player, float heatPct, boolean overheated) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeFloat(heatPct);
        buf.writeBoolean(overheated);
        ServerPlayNetworking.send(player, S2C_HEAT_SYNC, buf);
    }

    /**
     * The layout is an int from shooter.method_5628, three doubles for the hit point, an int
     * colour index and a boolean, which comes to 33 bytes.
     */
    public static void broadcastLaserBeam(class_3222 shooter, double hitX, double hitY, double hitZ, int colorIndex, boolean isChestBeam) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeInt(shooter.method_5628());
        buf.writeDouble(hitX);
        buf.writeDouble(hitY);
        buf.writeDouble(hitZ);
        buf.writeInt(colorIndex);
        buf.writeBoolean(isChestBeam);

        class_3218 world = shooter.method_51469();
        for (class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, S2C_LASER_BEAM, buf);
        }
    }
}
