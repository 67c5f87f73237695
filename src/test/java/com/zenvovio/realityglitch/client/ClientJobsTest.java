/*
 * Drives the mod's client side through the shared client singleton: a key press or the controller
 * opens the config book, the book's widgets are clicked by title, and saving sends the config to a
 * server made in the test. resetClient clears the screen, the connection and the client config
 * before each test, because the singleton would otherwise carry them from one test to the next.
 * Setting client.connection to a player links the client to a server: sends throw without it, and
 * the server's replies only arrive for that player.
 */
package com.zenvovio.realityglitch.client;

import static host.ExampleHost.click;
import static host.ExampleHost.describe;
import static host.ExampleHost.widgets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvovio.realityglitch.client.gui.RealityBookScreen;
import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.config.RealityGlitchState;
import com.zenvovio.realityglitch.item.ModItems;
import com.zenvovio.realityglitch.network.ConfigSyncPayload;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import host.ExampleHost;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The client's jobs, through the mod as its two entrypoints join it to the stand-in client and server. */
class ClientJobsTest {
    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void loadMod() throws Exception {
        ExampleHost.loadMod();
    }

    @BeforeEach
    void resetClient() {
        client.method_1507(null);
        client.connection = null;
        RealityGlitchConfig.setClientConfig(new RealityGlitchConfig());
    }

    /**
     * Opens through RealityBookScreen.open and reads the result back as the client's current
     * screen.
     */
    private class_437 book() {
        RealityBookScreen.open();
        return client.field_1755;
    }

    private static void press(class_437 screen, String title) {
        // Clicks only the first widget with this title, at the same 0.5 the tests use for toggles.
        click(screen, widgets(screen, title).get(0), 0.5);
    }

    /** Draws the screen and checks the page's title and counter, its undimmed paper, and which page icons it has. */
    private static void assertPage(class_437 book, String title, int page) throws IOException {
        BufferedImage image = new BufferedImage(480, 300, BufferedImage.TYPE_INT_ARGB);
        List<String> texts = ExampleHost.render(book, image).texts;
        BufferedImage paper = ImageIO.read(ClientJobsTest.class.getResource("/assets/realityglitch/textures/gui/paper.png"));
        // The paper texture's corner pixel must appear unchanged at (100, 240); a darkened or
        // missing page would give another colour.
        assertEquals(paper.getRGB(0, 0), image.getRGB(100, 240));
        assertTrue(texts.contains(title), texts::toString);
        assertTrue(texts.contains(page + " / 4"), texts::toString);
        assertEquals(1, widgets(book, "Close").size());
        assertEquals(1, widgets(book, "First page").size());
        // Previous page shows only past page 1 and Next page only before page 4, while Close and
        // First page are on every page.
        assertEquals(page > 1, !widgets(book, "Previous page").isEmpty());
        assertEquals(page < 4, !widgets(book, "Next page").isEmpty());
    }

    private MinecraftServer joinedServer() {
        MinecraftServer server = ExampleHost.newServer(new HashMap<>());
        class_3222 player = new class_3222(server, UUID.randomUUID(), "Tester");
        // Set before joining, because the server syncs its config during the join and only
        // delivers it to the player the client connects as.
        client.connection = player;
        server.join(player);
        return server;
    }

    @Test
    void theKeyAndTheControllerOpenTheBookOnlyOnTheClient() {
        // The key opens the book only when the client ticks, and one press opens it once: the tick
        // after closing leaves no screen.
        class_304.press(GLFW.GLFW_KEY_G);
        assertNull(client.field_1755);
        client.tick();
        assertInstanceOf(RealityBookScreen.class, client.field_1755);
        client.method_1507(null);
        client.tick();
        assertNull(client.field_1755);

        class_1657 user = new class_1657();
        class_1799 stack = ModItems.REALITY_CONTROLLER.method_7854();
        user.method_31548().method_7398(stack);
        // In a world made with false, both using the controller and using it on a block pass and
        // open nothing.
        assertEquals(class_1269.field_5811, ModItems.REALITY_CONTROLLER.method_7836(new class_1937(false, 0, 64), user, class_1268.field_5808).result());
        assertEquals(class_1269.field_5811, ModItems.REALITY_CONTROLLER.method_7884(new class_1838()));
        assertNull(client.field_1755);

        // With true, use succeeds, hands back the held stack itself and opens the book.
        class_1271<class_1799> used = ModItems.REALITY_CONTROLLER.method_7836(new class_1937(true, 0, 64), user, class_1268.field_5808);
        assertEquals(class_1269.field_5812, used.result());
        assertSame(stack, used.value());
        assertInstanceOf(RealityBookScreen.class, client.field_1755);
    }

    @Test
    void theBookHasFourPagesAndEditsOnlyAPendingCopy() throws IOException {
        class_437 book = book();
        assertPage(book, "General", 1);
        // Toggling changes only the book's pending copy: Cancel closes it and the client config is
        // still enabled.
        click(book, widgets(book, "Enabled").get(0), 0.5);
        assertEquals(1, widgets(book, "Disabled").size());
        press(book, "Cancel");
        assertNull(client.field_1755);
        assertTrue(RealityGlitchConfig.getClientConfig().isRealityEnabled());

        book = book();
        // The reopened book starts from the unchanged config, so both Enabled toggles are back.
        assertEquals(2, widgets(book, "Enabled").size());
        press(book, "Next page");
        assertPage(book, "Area", 2);
        // A click at 1/19 along the area slider sets 5×5×5; Reset then restores the default 9×9×9.
        click(book, widgets(book, "9\u00d79\u00d79").get(0), 1.0 / 19);
        assertEquals(1, widgets(book, "5\u00d75\u00d75").size());
        press(book, "Reset");
        assertEquals(1, widgets(book, "9\u00d79\u00d79").size());

        press(book, "Next page");
        assertPage(book, "Timer", 3);
        // The Timer page shows the default interval of 60 s.
        assertEquals(1, widgets(book, "60s").size());
        press(book, "Next page");
        assertPage(book, "Effects", 4);
        press(book, "Previous page");
        assertPage(book, "Timer", 3);
        press(book, "First page");
        assertPage(book, "General", 1);
    }

    @Test
    void saveSendsTheConfigAndTheServerKeepsItInRangeAndSyncsIt() {
        MinecraftServer server = joinedServer();
        class_437 book = book();
        press(book, "Next page");
        // A click at the slider's far end gives area 20.
        click(book, widgets(book, "9\u00d79\u00d79").get(0), 1.0);
        press(book, "Save");
        assertNull(client.field_1755);
        // Save applies to the client config at once and closes the book; the server only takes the
        // payload on its next tick, and the value then survives a save and reload.
        assertEquals(20, RealityGlitchConfig.getClientConfig().getAreaSize());
        server.tick();
        assertEquals(20, RealityGlitchState.get(server).getConfig().getAreaSize());
        assertEquals(20, RealityGlitchState.get(ExampleHost.newServer(server.save())).getConfig().getAreaSize());

        class_2487 outOfRange = new RealityGlitchConfig().toNbt();
        outOfRange.method_10569("areaSize", 50);
        outOfRange.method_10569("shiftIntervalSeconds", 1);
        // Sent directly, skipping the book, to push values the slider cannot give: the server
        // keeps area 20 and raises the interval from 1 to 5.
        ClientPlayNetworking.send(new ConfigSyncPayload(new RealityGlitchConfig(outOfRange)));
        server.tick();
        RealityGlitchConfig kept = RealityGlitchState.get(server).getConfig();
        assertEquals(20, kept.getAreaSize());
        assertEquals(5, kept.getShiftIntervalSeconds());
        // Once stored, the server syncs back, so the client holds the same adjusted config.
        assertEquals(describe(kept), describe(RealityGlitchConfig.getClientConfig()));
    }

    @Test
    void aJoiningPlayerGetsTheServersConfig() {
        MinecraftServer server = ExampleHost.newServer(new HashMap<>());
        // Set before the player joins; the join itself brings 120 to the client, with no tick in
        // between.
        RealityGlitchState.get(server).getConfig().setShiftIntervalSeconds(120);
        class_3222 player = new class_3222(server, UUID.randomUUID(), "Tester");
        client.connection = player;
        server.join(player);
        assertEquals(120, RealityGlitchConfig.getClientConfig().getShiftIntervalSeconds());
    }
}
