/*
 * Loads the mod and checks its two start-up effects: the controller is registered under its id,
 * and it is added when the entries of the tab keyed class_7706.field_41060 are built.
 */
package com.zenvovio.realityglitch;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvovio.realityglitch.item.ModItems;

import host.ExampleHost;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void entrypointsRegisterTheControllerAndPutItInItsTab() throws Exception {
        ExampleHost.loadMod();
        // The registry must hand back the very instance held in ModItems, not just an equal item.
        assertSame(ModItems.REALITY_CONTROLLER, class_7923.field_41178.method_10223(class_2960.method_60655("realityglitch", "reality_controller")));

        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Firing that tab's event on an empty entries list must leave the controller in it.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
        assertTrue(entries.items.contains(ModItems.REALITY_CONTROLLER));
    }
}
