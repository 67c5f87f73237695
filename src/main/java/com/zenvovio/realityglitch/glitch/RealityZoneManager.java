package com.zenvovio.realityglitch.glitch;

import com.zenvovio.realityglitch.config.RealityGlitchConfig;
import com.zenvovio.realityglitch.config.RealityGlitchState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RealityZoneManager is responsible for the core gameplay tick logic of the Reality Glitch mod.
 * 
 * Key responsibilities:
 * 1. Fill the initial zone around each player on the first tick
 * 2. When the player moves, fill only the columns that newly fall inside the zone
 * 3. Refill the zone with the next block when the shift timer fires
 * 4. Leave blocks that BlockPalette does not consider safe to overwrite
 * 5. Support toggling movement updates via the config
 */
public final class RealityZoneManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("RealityGlitch/ZoneManager");
    @SuppressWarnings("unused")
    private static final Random RANDOM = new Random();

    private RealityZoneManager() {}

    /**
     * One tracker per player UUID. It is created lazily in tick and dropped on disconnect or when
     * the server no longer finds the player.
     */
    private static final Map<UUID, PlayerZoneTracker> TRACKERS = new HashMap<>();

    /**
     * Remove a player's tracker when they disconnect.
     */
    public static void removePlayer(UUID playerId) {
        TRACKERS.remove(playerId);
    }

    /**
     * Main tick method called every server tick.
     * 
     * The method performs three steps for each player:
     * 1. Initialize the zone on the first tick (full volume around the player)
     * 2. Fill in the newly entered columns when the player moves to a new block position
     * 3. Apply block changes when the timer shift interval is reached
     */
    public static void tick(MinecraftServer server) {
        // Get the mod state and current configuration
        RealityGlitchState state = RealityGlitchState.get(server);
        RealityGlitchConfig config = state.getConfig();

        if (!config.isRealityEnabled()) {
            return;
        }

        // Read once per tick so every player's shift timer is measured against the same value.
        long currentTime = server.method_30002().method_8510();
        // Seconds to ticks at 20 ticks per second. For example, 30 seconds gives 600. The long
        // literal keeps the multiplication out of int overflow.
        long intervalTicks = config.getShiftIntervalSeconds() * 20L;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Get or create tracker for this player
            PlayerZoneTracker tracker = TRACKERS.computeIfAbsent(player.method_5667(), (id) -> new PlayerZoneTracker());
            class_1937 world = player.method_37908();
            class_2338 playerPos = player.method_24515();

            // Initialize zone on first tick for this player
            if (!tracker.isInitialized()) {
                class_2248 initialBlock = getNextBlock(tracker);
                if (initialBlock == null) {
                    LOGGER.error("No blocks available for player {}, skipping initialization", player.method_5477().getString());
                    continue;
                }
                
                // Center, start time and block are recorded before filling, so the shift timer
                // counts from this tick.
                tracker.initialize(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260(), currentTime, initialBlock);
                // Fill the initial zone with the first block from the palette
                fillVolume(world, playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260(), config.getAreaSize(), initialBlock, config);
                LOGGER.info("Initialized zone for {} with block {}", player.method_5477().getString(), initialBlock.method_9518().getString());
                // The first tick does nothing else for this player. Movement and shift checks
                // start on the next tick.
                continue;
            }

            // Check if player has moved to a new block position
            if (config.isMovementUpdateEnabled() && tracker.hasMoved(playerPos.method_10263(), playerPos.method_10260())) {
                // Fill in only the newly entered columns instead of refilling the entire zone
                tracker.updateCenter(playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260());
                // Only an X or Z change gets here, so a purely vertical move fills nothing. New
                // columns use the new Y, while columns already in the zone keep their earlier
                // height range.
                fillEnteredStrip(world, tracker, playerPos.method_10263(), playerPos.method_10264(), playerPos.method_10260(), config);
            }

            // Check if it's time for a block shift (next block in the shuffled order)
            if (currentTime - tracker.getLastShiftTimeTicks() >= intervalTicks) {
                class_2248 newBlock = getNextBlock(tracker);
                if (newBlock == null) {
                    LOGGER.warn("No blocks available for {}, skipping timer shift", player.method_5477().getString());
                    // The shift timer is left unchanged, so the shift is tried again on the next
                    // tick.
                    continue;
                }
                
                // The center only moves through updateCenter, so with movement updates off, timer
                // refills keep hitting the cube where the center was last set.
                tracker.setCurrentBlock(newBlock);
                // Measured from this tick, not from the due time, so a late tick also delays every
                // later shift.
                tracker.resetShiftTimer(currentTime);
                // When the timer goes off, refill the whole zone around the tracked center
                // with the new block (blocks that are unsafe to overwrite are skipped)
                fillVolume(world, tracker.getCenterX(), tracker.getCenterY(), tracker.getCenterZ(), config.getAreaSize(), newBlock, config);
                LOGGER.info("Timer shift for {} to block {}", player.method_5477().getString(), newBlock.method_9518().getString());
            }
        }

        // Drops trackers whose UUID the server no longer finds, so a returning player gets a fresh
        // initial fill.
        TRACKERS.keySet().removeIf((id) -> server.method_3760().method_14602(id) == null);
    }

    /**
     * Get the next block in the shuffled sequence for this player.
     * Handles reshuffling when the list is exhausted.
     */
    private static class_2248 getNextBlock(PlayerZoneTracker tracker) {
        // Returns the block at the tracker's index, then advances the index. With 4 blocks, calls
        // return indices 0 to 3, and the fifth call reshuffles and returns index 0 of the new
        // list.
        List<class_2248> shuffledBlocks = tracker.getShuffledBlocks();
        int currentIndex = tracker.getCurrentBlockIndex();
        
        // Initialize or reinitialize if null or empty
        if (shuffledBlocks == null || shuffledBlocks.isEmpty()) {
            LOGGER.warn("Shuffled blocks list is empty, rebuilding");
            List<class_2248> newShuffled = BlockPalette.getShuffledBlocksForPlayer();
            if (newShuffled == null || newShuffled.isEmpty()) {
                LOGGER.error("Failed to get shuffled blocks, using fallback");
                // The fallback is returned without storing a list in the tracker, so the next call
                // tries to rebuild again.
                return class_2246.field_10340;
            }
            tracker.setShuffledBlocks(newShuffled);
            tracker.setCurrentBlockIndex(0);
            currentIndex = 0;
        }
        
        // Reshuffle when we reach the end
        if (currentIndex >= tracker.getShuffledBlocks().size()) {
            List<class_2248> newShuffled = BlockPalette.getShuffledBlocksForPlayer();
            tracker.setShuffledBlocks(newShuffled);
            tracker.setCurrentBlockIndex(0);
            currentIndex = 0;
        }
        
        // Ensure we have blocks before accessing
        if (tracker.getShuffledBlocks().isEmpty()) {
            return class_2246.field_10340;
        }
        
        class_2248 block = tracker.getShuffledBlocks().get(currentIndex);
        tracker.setCurrentBlockIndex(currentIndex + 1);
        return block;
    }

    /**
     * Fill only the newly entered columns when the player moves to a new block position.
     * 
     * Every column of the new zone that was not inside the previous zone is filled
     * with the tracker's current block; columns that were already in the old zone
     * are left as they are.
     * 
     * @param world The world to modify
     * @param tracker The player's tracker containing position history
     * @param newCenterX New player X block position
     * @param newCenterY New player Y block position
     * @param newCenterZ New player Z block position
     * @param config The mod configuration
     */
    private static void fillEnteredStrip(class_1937 world, PlayerZoneTracker tracker, int newCenterX, int newCenterY, int newCenterZ, RealityGlitchConfig config) {
        // Radius r gives 2r+1 columns per side, so radius 2 gives 5.
        int radius = config.getAreaSize();
        
        // Calculate the old zone bounds
        int oldMinX = tracker.getLastCenterX() - radius;
        int oldMaxX = tracker.getLastCenterX() + radius;
        int oldMinZ = tracker.getLastCenterZ() - radius;
        int oldMaxZ = tracker.getLastCenterZ() + radius;
        
        // Calculate the new zone bounds
        int newMinX = newCenterX - radius;
        int newMaxX = newCenterX + radius;
        int newMinZ = newCenterZ - radius;
        int newMaxZ = newCenterZ + radius;
        
        class_2248 currentBlock = tracker.getCurrentBlock();
        
        // Fill only the new positions that weren't in the old zone
        // This creates a leading-edge strip effect
        for (int x = newMinX; x <= newMaxX; x++) {
            for (int z = newMinZ; z <= newMaxZ; z++) {
                // Skip positions that were already filled in the old zone
                boolean wasInOldZone = (x >= oldMinX && x <= oldMaxX && z >= oldMinZ && z <= oldMaxZ);
                // Example with radius 2, moving from x=0 to x=1: old X is -2..2 and new X is
                // -1..3, so only the 5 columns at x=3 are filled. A move of more than 2r blocks
                // leaves no overlap and fills the whole new zone.
                if (!wasInOldZone) {
                    // Fill this column within the zone's vertical range
                    fillVerticalStrip(world, x, newCenterY, z, radius, currentBlock, config);
                }
            }
        }
    }

    /**
     * Fill the cube of the given radius around the center.
     */
    private static void fillVolume(class_1937 world, int centerX, int centerY, int centerZ, int radius, class_2248 block, RealityGlitchConfig config) {
        // The vertical range uses the same radius, so radius 3 touches 7×7×7 = 343 positions per
        // call.
        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                fillVerticalStrip(world, x, centerY, z, radius, block, config);
            }
        }
    }

    /**
     * Fill the column at the given X,Z from centerY - radius to centerY + radius,
     * clamped to the world's height limits.
     */
    private static void fillVerticalStrip(class_1937 world, int x, int centerY, int z, int radius, class_2248 block, RealityGlitchConfig config) {
        // The upper limit is treated as exclusive, hence the minus one. A center far outside the
        // world gives minY > maxY, and the column is skipped.
        int minY = Math.max(world.method_31607(), centerY - radius);
        int maxY = Math.min(world.method_31600() - 1, centerY + radius);
        for (int y = minY; y <= maxY; y++) {
            fillBlock(world, new class_2338(x, y, z), block, config);
        }
    }

    /**
     * Fill a single block if it's safe to overwrite.
     * 
     * BlockPalette decides which existing blocks may be replaced; effects are
     * only played when the block state actually changes.
     */
    private static void fillBlock(class_1937 world, class_2338 pos, class_2248 block, RealityGlitchConfig config) {
        class_2680 existing = world.method_8320(pos);
        
        // Leave blocks that the palette does not allow to be overwritten
        if (!BlockPalette.isSafeToOverwrite(world, pos, existing)) {
            return;
        }

        class_2680 newState = block.method_9564();
        // Block states are compared by reference. A position already holding this block's default
        // state is skipped and plays no effects, while other states of the same block are
        // replaced.
        if (newState == existing) {
            return;
        }

        world.method_8652(pos, newState, 3);
        playEffects(world, pos, config);
    }

    /**
     * Play particle and sound effects when a block change occurs.
     */
    private static void playEffects(class_1937 world, class_2338 pos, RealityGlitchConfig config) {
        // Horizontally centered on the block and just above its top face.
        double px = pos.method_10263() + 0.5;
        double py = pos.method_10264() + 1.1;
        double pz = pos.method_10260() + 0.5;

        // Particles are only sent on a server world, while sounds are played on any world.
        if (config.isParticlesEnabled() && world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_23190, px, py, pz, 6, 0.3, 0.2, 0.3, 0.01);
        }

        if (config.isSoundsEnabled()) {
            world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 0.35f, 1.6f);
        }
    }
}
