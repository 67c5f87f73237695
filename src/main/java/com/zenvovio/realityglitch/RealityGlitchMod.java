/*
 * Server-side entry point that wires the mod into the Fabric lifecycle. It registers the config
 * payload for both directions and the mod's items, and hooks server ticks and player connections.
 * Config edits from clients go to RealityGlitchNetworking, and each server tick advances
 * RealityZoneManager. A joining player gets the Reality Controller book only when
 * RealityGlitchState has no record of an earlier gift, then receives the current config. Players
 * who disconnect are dropped from RealityZoneManager.
 */
package com.zenvovio.realityglitch;

import com.zenvovio.realityglitch.config.RealityGlitchState;
import com.zenvovio.realityglitch.glitch.RealityZoneManager;
import com.zenvovio.realityglitch.item.ModItems;
import com.zenvovio.realityglitch.network.ConfigSyncPayload;
import com.zenvovio.realityglitch.network.RealityGlitchNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RealityGlitchMod implements ModInitializer {

    public static final String MOD_ID = "realityglitch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Reality Glitch Mod");

        // Registered for both directions because the same payload type travels client-to-server
        // when the book is saved and server-to-client on join.
        PayloadTypeRegistry.playC2S().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);

        ModItems.register();

        ServerPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) -> {
            // The update is queued through the server's execute rather than applied directly
            // inside the receiver callback.
            context.server().execute(() -> {
                RealityGlitchNetworking.handleConfigUpdate(context.player(), payload.config());
            });
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            RealityZoneManager.tick(server);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            RealityGlitchState state = RealityGlitchState.get(server);

            if (!state.hasReceivedBook(player.method_5667())) {
                // Recording the gift before handing it out means later joins by the same player
                // skip this branch.
                state.markBookGiven(player.method_5667());
                player.method_31548().method_7398(ModItems.REALITY_CONTROLLER.method_7854());
                LOGGER.info("Gave Reality Controller book to {}", player.method_5477().getString());
            }

            // Sent on every join, not only the first, so the client starts each session with the
            // server's current config.
            RealityGlitchNetworking.syncConfigToClient(player, state.getConfig());
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            RealityZoneManager.removePlayer(handler.method_32311().method_5667());
        });

        LOGGER.info("Reality Glitch Mod initialized successfully");
    }
}
