/*
 * Client-side setup. The config pushed by the server becomes the client config, shared item code
 * can open the book screen through ModItems.openScreenCallback, and a key binding (G by default)
 * opens the same screen.
 */
package com.zenvovio.realityglitch.client;

import com.zenvovio.realityglitch.client.gui.RealityBookScreen;
import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.item.ModItems;
import com.zenvovio.realityglitch.network.ConfigSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class RealityGlitchClient implements ClientModInitializer {

    private static class_304 openBookKey;

    @Override
    public void onInitializeClient() {
        System.out.println("RealityGlitchClient initialized!");

        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) -> {
            // Replaces the client copy wholesale; RealityBookScreen copies it only when a screen
            // is created, so a screen that is already open keeps its own pending edits.
            RealityGlitchConfig.setClientConfig(payload.config());
        });

        // Lets the shared item code open the book screen on the client.
        ModItems.openScreenCallback = RealityBookScreen::open;

        // The translation keys name the binding and its category in the controls menu; GLFW_KEY_G
        // is only the default and can be rebound.
        openBookKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.realityglitch.open_book",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                "category.realityglitch"
        ));

        // Check the key binding once per client tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (openBookKey.method_1436()) {
                RealityBookScreen.open();
            }
        });
    }
}
