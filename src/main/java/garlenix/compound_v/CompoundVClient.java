/*
 * Client setup that registers a power key binding defaulting to R, hooks up the laser beam
 * renderer, and listens for server laser packets, storing each beam's entity id, hit point, color
 * index and chest flag in LaserClientData. At the end of every client tick it advances
 * LaserClientData and reports the key to the server: a true packet on every tick the key is held,
 * and a single false packet on the first tick after release, detected through wasKeyPressed.
 */
package garlenix.compound_v;

import garlenix.compound_v.client.LaserBeamRenderer;
import garlenix.compound_v.client.LaserClientData;
import garlenix.compound_v.network.NetworkPackets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class CompoundVClient implements ClientModInitializer {
    public static class_304 POWER_KEY;
    /**
     * Held state from the previous tick; comparing it with the current state lets a release packet
     * go out only once per release.
     */
    private static boolean wasKeyPressed = false;

    @Override
    public void onInitializeClient() {
        POWER_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.compound_v.power_key",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                "category.compound_v"
        ));

        LaserBeamRenderer.register();

        ClientPlayNetworking.registerGlobalReceiver(NetworkPackets.S2C_LASER_BEAM,
                (client, handler, buf, responseSender) -> {
                    // Fields must be read in the order the server writes them (int, three doubles,
                    // int, boolean); any other order would misparse the buffer.
                    int entityId = buf.readInt();
                    double hitX = buf.readDouble();
                    double hitY = buf.readDouble();
                    double hitZ = buf.readDouble();
                    int colorIndex = buf.readInt();
                    boolean isChestBeam = buf.readBoolean();

                    // Fabric runs this receiver off the main client thread, so the store into
                    // LaserClientData is handed to the client thread with execute.
                    client.execute(() -> {
                        LaserClientData.setLaserActive(entityId, hitX, hitY, hitZ, colorIndex, isChestBeam);
                    });
                });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // While this field is null the whole tick is skipped, including LaserClientData.tick
            // and key packets, and wasKeyPressed keeps its last value.
            if (client.field_1724 == null) return;

            LaserClientData.tick();

            boolean isPressed = POWER_KEY.method_1434();

            // Send "pressed" every tick while held, and a single "released" when let go
            if (isPressed) {
                class_2540 buf = PacketByteBufs.create();
                buf.writeBoolean(true);
                ClientPlayNetworking.send(NetworkPackets.C2S_POWER_KEY, buf);
            } else {
                if (wasKeyPressed) {
                    class_2540 buf = PacketByteBufs.create();
                    buf.writeBoolean(false);
                    ClientPlayNetworking.send(NetworkPackets.C2S_POWER_KEY, buf);
                }
            }

            wasKeyPressed = isPressed;
        });
    }
}
