/*
 * Supplies the candidate blocks for replacement and a check on which world blocks may be replaced.
 * The candidate list is built once, on the first getEligiblePool call, from a fixed set of
 * class_2246 fields. It is shared as an unmodifiable list guarded by double-checked locking.
 * getShuffledBlocksForPlayer gives each caller its own randomly ordered copy of that list, falling
 * back to a smaller fixed list if the pool is empty. isSafeToOverwrite does not use the pool: it
 * filters a given block state by air, method_31709, a registry-id blacklist and three block
 * classes.
 */
package com.zenvovio.realityglitch.glitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static members; the private constructor stops instances from being created.
 */
public final class BlockPalette {
    private static final Logger LOGGER = LoggerFactory.getLogger("RealityGlitch/BlockPalette");
    private BlockPalette() {}

    // ===== filters =====
    private static final Set<String> ID_BLACKLIST = Set.of(
        "minecraft:bedrock","minecraft:barrier",
        "minecraft:command_block","minecraft:chain_command_block","minecraft:repeating_command_block",
        "minecraft:structure_block","minecraft:structure_void","minecraft:jigsaw",
        "minecraft:end_portal","minecraft:end_portal_frame","minecraft:end_gateway",
        "minecraft:light",
        "minecraft:spawner","minecraft:trial_spawner",
        "minecraft:vault",
        "minecraft:reinforced_deepslate",
        "minecraft:debug_stick",
        "minecraft:knowledge_book",
        "minecraft:petrified_oak_slab",
        "minecraft:moving_piston",
        "minecraft:nether_portal",
        "minecraft:void_air","minecraft:cave_air"
    );

    /**
     * Written once, under the class lock. Because the field is volatile, threads that read it
     * outside the lock in getEligiblePool see the finished list.
     */
    private static volatile List<class_2248> eligiblePool;
    /**
     * Double-checked locking: the unlocked read serves every call after the first. Only a thread
     * that sees null enters the lock to build the list.
     */
    public static List<class_2248> getEligiblePool() {
        List<class_2248> local = eligiblePool;
        if (local == null) {
            synchronized (BlockPalette.class) {
                // Read again inside the lock because another thread may have built the pool while
                // this one waited. Without this second check the pool could be built twice.
                local = eligiblePool;
                if (local == null) {
                    // Manually specified set of allowed blocks
                    local = buildEligiblePool();
                    // Published only after buildEligiblePool has returned, so no reader sees a
                    // partly filled list.
                    eligiblePool = local;
                    LOGGER.info("Built eligible pool with {} blocks", local.size());
                }
            }
        }
        return local;
    }
    
    /**
     * Each call returns a new ArrayList, so callers may reorder or edit their own list without
     * touching the shared pool, which List.copyOf made unmodifiable.
     */
    public static List<class_2248> getShuffledBlocksForPlayer() {
        // Get the pool in a thread-safe way
        List<class_2248> pool = getEligiblePool();
        
        // Safety check - if somehow still empty, use a known-safe fallback set
        if (pool.isEmpty()) {
            // Reached only when the built pool is empty. The fallback is built fresh each time and
            // is never stored in eligiblePool, so the next call checks the pool again.
            LOGGER.warn("Eligible pool is empty, using fallback blocks!");
            pool = getFallbackPool();
        }
        
        // Create a new shuffled list for this player
        List<class_2248> shuffled = new ArrayList<>(pool);
        // A new unseeded Random on each call means separate callers usually get different orders,
        // and no order can be reproduced.
        Collections.shuffle(shuffled, new Random());
        
        LOGGER.info("Created shuffled list with {} blocks", shuffled.size());
        return shuffled;
    }
    
    // Provide a fallback pool of common, known-safe blocks
    private static List<class_2248> getFallbackPool() {
        // Builds a new mutable list of 14 entries on every call; nothing caches it.
        List<class_2248> fallback = new ArrayList<>();
        fallback.add(class_2246.field_10340);
        fallback.add(class_2246.field_10566);
        fallback.add(class_2246.field_10219);
        fallback.add(class_2246.field_10445);
        fallback.add(class_2246.field_10161);
        fallback.add(class_2246.field_10102);
        fallback.add(class_2246.field_10255);
        fallback.add(class_2246.field_10104);
        fallback.add(class_2246.field_10056);
        fallback.add(class_2246.field_10515);
        fallback.add(class_2246.field_10471);
        fallback.add(class_2246.field_10474);
        fallback.add(class_2246.field_10508);
        fallback.add(class_2246.field_10115);
        return fallback;
    }

    /** Rejects air, block entities, blacklisted blocks, doors, beds and tall plants. */
    public static boolean isSafeToOverwrite(class_1937 level, class_2338 pos, class_2680 state) {
        // Fetched first because both the registry-id lookup and the class checks below need the
        // block rather than the state.
        class_2248 block = state.method_26204();
        
        // Never overwrite air
        if (state.method_26215()) {
            // Air is rejected before any other check runs.
            return false;
        }
        
        // Core filters only - block entities, blacklist
        if (state.method_31709()) return false;
        
        // The registry id is compared through its toString form, so each blacklist entry must
        // match that text exactly, including the namespace prefix.
        class_2960 id = class_7923.field_41175.method_10221(block);
        if (ID_BLACKLIST.contains(id.toString())) return false;
        
        // Leave multi-block structures alone
        if (
            block instanceof class_2323 ||
            block instanceof class_2244 ||
            block instanceof class_2320
        ) {
            // Refuses any block whose class is class_2323, class_2244 or class_2320, or a subclass
            // of one of them.
            return false;
        }
        
        // Any other block may be replaced
        return true;
    }

    /**
     * Add order only sets the unshuffled order; each caller's shuffle happens in
     * getShuffledBlocksForPlayer. The method is private, and its only caller, getEligiblePool,
     * runs it once for the life of the class.
     */
    private static List<class_2248> buildEligiblePool() {
        // Manually defined set of allowed blocks
        List<class_2248> pool = new ArrayList<>();
        
        // 111 fixed entries follow. Membership in this list alone decides what can be drawn; the
        // list is not filtered through ID_BLACKLIST or isSafeToOverwrite.
        pool.add(class_2246.field_10340);
        pool.add(class_2246.field_10474);
        pool.add(class_2246.field_10508);
        pool.add(class_2246.field_10115);
        pool.add(class_2246.field_9979);
        pool.add(class_2246.field_10344);
        pool.add(class_2246.field_10161);
        pool.add(class_2246.field_9975);
        pool.add(class_2246.field_10148);
        pool.add(class_2246.field_10334);
        pool.add(class_2246.field_10218);
        pool.add(class_2246.field_10075);
        pool.add(class_2246.field_37577);
        pool.add(class_2246.field_42751);
        pool.add(class_2246.field_40294);
        pool.add(class_2246.field_10104);
        pool.add(class_2246.field_10056);
        pool.add(class_2246.field_10065);
        pool.add(class_2246.field_10416);
        pool.add(class_2246.field_10286);
        pool.add(class_2246.field_10153);
        pool.add(class_2246.field_9978);
        pool.add(class_2246.field_10085);
        pool.add(class_2246.field_10205);
        pool.add(class_2246.field_10201);
        pool.add(class_2246.field_10234);
        pool.add(class_2246.field_10441);
        pool.add(class_2246.field_10381);
        pool.add(class_2246.field_10030);
        pool.add(class_2246.field_21211);
        pool.add(class_2246.field_10415);
        pool.add(class_2246.field_10611);
        pool.add(class_2246.field_10184);
        pool.add(class_2246.field_10015);
        pool.add(class_2246.field_10325);
        pool.add(class_2246.field_10143);
        pool.add(class_2246.field_10014);
        pool.add(class_2246.field_10444);
        pool.add(class_2246.field_10349);
        pool.add(class_2246.field_10590);
        pool.add(class_2246.field_10235);
        pool.add(class_2246.field_10570);
        pool.add(class_2246.field_10409);
        pool.add(class_2246.field_10123);
        pool.add(class_2246.field_10526);
        pool.add(class_2246.field_10328);
        pool.add(class_2246.field_10626);
        pool.add(class_2246.field_10446);
        pool.add(class_2246.field_10095);
        pool.add(class_2246.field_10215);
        pool.add(class_2246.field_10294);
        pool.add(class_2246.field_10490);
        pool.add(class_2246.field_10028);
        pool.add(class_2246.field_10459);
        pool.add(class_2246.field_10423);
        pool.add(class_2246.field_10222);
        pool.add(class_2246.field_10619);
        pool.add(class_2246.field_10259);
        pool.add(class_2246.field_10514);
        pool.add(class_2246.field_10113);
        pool.add(class_2246.field_10170);
        pool.add(class_2246.field_10314);
        pool.add(class_2246.field_10146);
        pool.add(class_2246.field_10135);
        pool.add(class_2246.field_10006);
        pool.add(class_2246.field_10297);
        pool.add(class_2246.field_10431);
        pool.add(class_2246.field_10037);
        pool.add(class_2246.field_10511);
        pool.add(class_2246.field_10306);
        pool.add(class_2246.field_10533);
        pool.add(class_2246.field_10010);
        pool.add(class_2246.field_37545);
        pool.add(class_2246.field_42729);
        pool.add(class_2246.field_22111);
        pool.add(class_2246.field_22118);
        pool.add(class_2246.field_10359);
        pool.add(class_2246.field_10342);
        pool.add(class_2246.field_10107);
        pool.add(class_2246.field_10210);
        pool.add(class_2246.field_10585);
        pool.add(class_2246.field_10242);
        pool.add(class_2246.field_10542);
        pool.add(class_2246.field_10421);
        pool.add(class_2246.field_10434);
        pool.add(class_2246.field_10038);
        pool.add(class_2246.field_10172);
        pool.add(class_2246.field_10308);
        pool.add(class_2246.field_10206);
        pool.add(class_2246.field_10011);
        pool.add(class_2246.field_10439);
        pool.add(class_2246.field_10367);
        pool.add(class_2246.field_10058);
        pool.add(class_2246.field_10458);
        pool.add(class_2246.field_10504);
        pool.add(class_2246.field_10462);
        pool.add(class_2246.field_10266);
        pool.add(class_2246.field_9986);
        pool.add(class_2246.field_23869);
        pool.add(class_2246.field_23873);
        pool.add(class_2246.field_23874);
        pool.add(class_2246.field_23880);
        pool.add(class_2246.field_10174);
        pool.add(class_2246.field_10225);
        pool.add(class_2246.field_10384);
        pool.add(class_2246.field_10491);
        pool.add(class_2246.field_27119);
        pool.add(class_2246.field_27118);
        pool.add(class_2246.field_27117);
        pool.add(class_2246.field_27116);
        pool.add(class_2246.field_27124);
        // Logs the size before the copy; getEligiblePool logs the same count again after storing
        // the list.
        LOGGER.info("Built pool with {} blocks", pool.size());
        // List.copyOf returns an unmodifiable list and throws NullPointerException if any added
        // field were null, so the pool never holds a null entry.
        return List.copyOf(pool);
    }
}
