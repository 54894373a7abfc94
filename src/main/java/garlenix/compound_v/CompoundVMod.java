/*
 * Runs once at startup and wires the server side: registry entries first, then event hooks, server
 * packet receivers and the powers command, each of the last three reading the single loaded
 * config.
 */
package garlenix.compound_v;

import garlenix.compound_v.command.PowersCommand;
import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.event.ModEvents;
import garlenix.compound_v.network.NetworkPackets;
import garlenix.compound_v.registry.ModRegistry;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;

/**
 * Server-side start: loads the config once and hands that same object to every part.
 */
public class CompoundVMod implements ModInitializer {
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        ModConfig config = ModConfig.load();
        ModRegistry.registerAll();
        ModEvents.register(config);
        NetworkPackets.registerServer(config);
        // Registration is deferred to this callback, which the command system fires with its
        // dispatcher; the lambda captures the same config.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> PowersCommand.register(dispatcher, config));
    }
}
