package com.zenvovio.realityglitch.item;

import com.zenvovio.realityglitch.RealityGlitchMod;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Item registry system for Reality Glitch mod.
 * 
 * Registers the Reality Controller item, which opens the config screen when used.
 */
public final class ModItems {
    private ModItems() {}

    /** Callback invoked when the reality controller is used on client */
    public static Runnable openScreenCallback = () -> {};

    /** Registry key for an item */
    public static final class_5321<class_1792> REALITY_CONTROLLER_KEY = class_5321.method_29179(
            class_7924.field_41197,
            class_2960.method_60655(RealityGlitchMod.MOD_ID, "reality_controller")
    );

    /**
     * Created when the class loads, but it only exists in the game once register() has run.
     */
    public static final class_1792 REALITY_CONTROLLER = new RealityControllerItem(new class_1792.class_1793().method_7889(1));

    public static void register() {
        class_2378.method_39197(class_7923.field_41178, REALITY_CONTROLLER_KEY, REALITY_CONTROLLER);

        // Only adds the item to one creative tab. The registry call above is what makes the item
        // exist.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(REALITY_CONTROLLER));
    }

    /**
     * Reality Controller item - main interaction point for the mod.
     * 
     * When used:
     * - On client: Runs openScreenCallback to open the config screen
     * - On server: Only consumes the use
     * 
     * The item itself does not toggle the feature; that's done via the config screen.
     */
    public static class RealityControllerItem extends class_1792 {
        public RealityControllerItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            class_1799 stack = user.method_5998(hand);

            // On client side, open the config screen
            // On server side, just consume the use
            if (world.method_8608()) {
                // The callback defaults to a no-op. Nothing opens unless other code replaces
                // openScreenCallback.
                openScreenCallback.run();
                return class_1271.method_22427(stack);
            }

            return class_1271.method_22430(stack);
        }

        /**
         * Using the item on a block does nothing.
         */
        @Override
        public class_1269 method_7884(class_1838 context) {
            // Override default use-on-block to prevent item actions
            return class_1269.field_5811;
        }
    }
}
