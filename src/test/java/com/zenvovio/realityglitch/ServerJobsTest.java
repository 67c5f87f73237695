/*
 * Runs the loaded mod on a fresh in-memory server for each test and checks its server behaviour by
 * reading blocks, inventories, effect lists and saved state after a set number of ticks. Each test
 * starts from startServer's new server, world and player at (0, 4, 0). config() reaches into that
 * server's live state, so its setters take effect on the next tick. Tick counts take 20 ticks per
 * second, so a 5 s interval is 100 ticks.
 */
package com.zenvovio.realityglitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.config.RealityGlitchState;
import com.zenvovio.realityglitch.glitch.BlockPalette;
import com.zenvovio.realityglitch.item.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import host.ExampleHost;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The server's jobs, through the mod as its entrypoint joins it to the stand-in server. */
class ServerJobsTest {
    /**
     * Found in cells the zone has not reached, and written back to wipe cells that were filled.
     */
    private static final class_2248 STONE = class_2246.field_10340;

    private MinecraftServer server;
    private class_3218 world;
    private class_3222 player;

    /**
     * Runs once for the class; every server made per test shares what it registered.
     */
    @BeforeAll
    static void loadMod() throws Exception {
        ExampleHost.loadMod();
    }

    @BeforeEach
    void startServer() {
        // An empty map means no saved data; the save tests pass server.save() here instead to
        // reload a saved server.
        server = ExampleHost.newServer(new HashMap<>());
        world = server.method_30002();
        player = new class_3222(server, UUID.randomUUID(), "Tester");
        // Every test measures the zone from here: at the default size the filled cube spans x and
        // z from -4 to 4.
        player.setPos(0, 4, 0);
    }

    /**
     * The live config of this server's state, so a change here applies to the running server on
     * its next tick.
     */
    private RealityGlitchConfig config() {
        return RealityGlitchState.get(server).getConfig();
    }

    private class_2248 at(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204();
    }

    private void put(int x, int y, int z, class_2248 block) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /**
     * The inventory's own list, so checks see every stack given, in order.
     */
    private static List<class_1799> inventory(class_3222 player) {
        return player.method_31548().field_7547;
    }

    @Test
    void aNewPlayerGetsOneControllerOnlyOnce() {
        server.join(player);
        // Joining gives exactly one stack, the controller.
        assertEquals(1, inventory(player).size());
        assertSame(ModItems.REALITY_CONTROLLER, inventory(player).get(0).method_7909());

        // Leaving and rejoining the same server must not give a second one.
        server.leave(player);
        server.join(player);
        assertEquals(1, inventory(player).size());

        // A reloaded server still remembers the gift: a new player object with the same UUID
        // starts empty and receives nothing.
        MinecraftServer restarted = ExampleHost.newServer(server.save());
        class_3222 back = new class_3222(restarted, player.method_5667(), "Tester");
        restarted.join(back);
        assertTrue(inventory(back).isEmpty());
    }

    @Test
    void theFirstTickFillsTheCubeAndLeavesWhatIsUnsafe() {
        // Four blocks at y 3 inside the cube that the fill must leave in place.
        put(1, 3, 0, class_2246.field_10034);
        put(2, 3, 0, class_2246.field_10149);
        put(-1, 3, 0, class_2246.field_10120);
        put(0, 3, 1, class_2246.field_10214);
        server.join(player);
        tick(1);

        // The fill picks one block from the eligible pool and uses it for the whole cube; y 0 and
        // y 5 keep what they had.
        class_2248 first = at(0, 1, 0);
        assertTrue(BlockPalette.getEligiblePool().contains(first));
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                assertSame(class_2246.field_9987, at(x, 0, z));
                assertSame(first, at(x, 2, z));
                assertSame(class_2246.field_10124, at(x, 5, z));
            }
        }
        assertSame(class_2246.field_10034, at(1, 3, 0));
        assertSame(class_2246.field_10149, at(2, 3, 0));
        assertSame(class_2246.field_10120, at(-1, 3, 0));
        assertSame(class_2246.field_10214, at(0, 3, 1));
        // x = 5 is one past the 9-wide cube, so it stays as it was.
        assertSame(STONE, at(5, 1, 0));
    }

    @Test
    void theZoneFillsNewlyEnteredColumnsOnlyWhileFollowingIsOn() {
        server.join(player);
        tick(1);
        class_2248 first = at(0, 1, 0);

        // A one-block step east moves the zone to x -3..5; only column x = 5 is new and takes the
        // current block over its full z range -4..4, while x = 6 and z = 5 stay outside.
        player.setPos(1, 4, 0);
        tick(1);
        assertSame(first, at(5, 1, 0));
        assertSame(first, at(5, 3, -4));
        assertSame(STONE, at(6, 1, 0));
        assertSame(STONE, at(5, 1, 5));

        // With following off, the step to x = 2 must leave the new edge x = 6 unfilled.
        config().setMovementUpdateEnabled(false);
        player.setPos(2, 4, 0);
        tick(1);
        assertSame(STONE, at(6, 1, 0));
    }

    @Test
    void eachIntervalTurnsTheZoneToTheNextBlockThroughTheWholePalette() {
        config().setShiftIntervalSeconds(5);
        // At size 1 the test still expects cells one step off the centre on both axes to follow
        // the centre.
        config().setAreaSize(1);
        server.join(player);
        tick(1);
        List<class_2248> seen = new ArrayList<>(List.of(at(0, 3, 0)));

        // Ticks 1 to 100 keep the first block; each later 100-tick interval must show the next one
        // across the zone.
        tick(99);
        assertSame(seen.get(0), at(0, 3, 0));
        List<class_2248> pool = BlockPalette.getEligiblePool();
        // One new block per interval until as many were seen as the pool holds; set equality then
        // means every pool block appeared.
        while (seen.size() < pool.size()) {
            tick(100);
            class_2248 next = at(0, 3, 0);
            assertSame(next, at(-1, 3, 1));
            assertSame(next, at(1, 3, -1));
            seen.add(next);
        }
        assertEquals(new HashSet<>(pool), new HashSet<>(seen));

        // After a full cycle the next shift must still give a pool block.
        tick(100);
        assertTrue(pool.contains(at(0, 3, 0)));
    }

    @Test
    void walkingBackAfterAShiftFillsTheReenteredEdgeWithTheNewBlock() {
        config().setShiftIntervalSeconds(5);
        server.join(player);
        tick(1);
        class_2248 first = at(0, 1, 0);

        // Stepping to x = 1 puts x = -4 outside the zone, so the shift within these 100 ticks
        // leaves it on the first block.
        player.setPos(1, 4, 0);
        tick(100);
        class_2248 shifted = at(1, 1, 0);
        assertNotSame(first, shifted);
        assertSame(first, at(-4, 1, 0));

        // Stepping back makes x = -4 newly entered, so it takes the shifted block rather than the
        // one it kept.
        player.setPos(0, 4, 0);
        tick(1);
        assertSame(shifted, at(-4, 1, 0));
    }

    @Test
    void effectsFollowTheirTogglesAndTheMasterToggleStopsEverything() {
        config().setParticlesEnabled(false);
        server.join(player);
        tick(1);
        assertEquals(0, world.particles.size());
        // First fill: 9 × 9 columns × 3 = 243 sounds and no particles.
        assertEquals(9 * 9 * 3, world.sounds.size());

        config().setParticlesEnabled(true);
        config().setSoundsEnabled(false);
        player.setPos(1, 4, 0);
        tick(1);
        // A one-block step fills 9 new columns, 9 × 3 = 27 particles; the sound count stays 243
        // because sounds are off and the lists only grow.
        assertEquals(9 * 3, world.particles.size());
        assertEquals(9 * 9 * 3, world.sounds.size());

        // A fresh server with its own default config; with the master toggle off nothing is filled
        // at all.
        startServer();
        config().setRealityEnabled(false);
        server.join(player);
        tick(1);
        assertSame(STONE, at(0, 1, 0));
    }

    @Test
    void aPlayerWhoLeftAndCameBackStartsAfresh() {
        server.join(player);
        tick(1);
        server.leave(player);
        // Wipes the old zone and the column the next step adds, so any fill shows.
        for (int x = -4; x <= 5; x++) {
            for (int z = -4; z <= 4; z++) {
                put(x, 1, z, STONE);
            }
        }

        // Rejoining one block east: a continuing player would only get column x = 5, so a filled x
        // = -3 shows the zone was built anew.
        player.setPos(1, 4, 0);
        server.join(player);
        tick(1);
        assertNotSame(STONE, at(-3, 1, 0));
    }

    @Test
    void theConfigAndTheGiftsSurviveASaveAndReload() {
        UUID given = UUID.randomUUID();
        RealityGlitchConfig config = new RealityGlitchConfig();
        config.setMovementUpdateEnabled(false);
        // Values that differ from the defaults, so the reload cannot pass by falling back to them.
        config.setAreaSize(7);
        config.setShiftIntervalSeconds(42);
        config.setParticlesEnabled(false);
        RealityGlitchState state = RealityGlitchState.get(server);
        state.setConfig(config);
        state.markBookGiven(given);

        RealityGlitchState reloaded = RealityGlitchState.get(ExampleHost.newServer(server.save()));
        assertEquals(ExampleHost.describe(config), ExampleHost.describe(reloaded.getConfig()));
        assertTrue(reloaded.hasReceivedBook(given));
        // A UUID never marked stays ungiven after the reload.
        assertFalse(reloaded.hasReceivedBook(player.method_5667()));

        // Hand-built NBT with a malformed key beside a valid one and no config entry; loading must
        // still find the valid gift, even with a null registry lookup.
        class_2487 books = new class_2487();
        books.method_10556("not-a-uuid", true);
        books.method_10556(given.toString(), true);
        class_2487 nbt = new class_2487();
        nbt.method_10566("bookGivenMap", books);
        assertTrue(RealityGlitchState.createFromNbt(nbt, null).hasReceivedBook(given));
    }
}
