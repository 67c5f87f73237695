package com.zenvovio.realityglitch.glitch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;

/**
 * Tracks the state of a player's affected zone
 */
public class PlayerZoneTracker {
    /**
     * Until initialize runs, the centre fields are 0 and currentBlock is null.
     */
    private boolean initialized = false;
    private int centerX;
    private int centerY;
    private int centerZ;
    private int lastCenterX;
    private int lastCenterY;
    private int lastCenterZ;
    private long lastShiftTimeTicks;
    private class_2248 currentBlock;
    private List<class_2248> shuffledBlocks = new ArrayList<>();
    private int currentBlockIndex = 0;
    
    /**
     * Check if this zone tracker is initialized
     */
    public boolean isInitialized() {
        return initialized;
    }
    
    /**
     * Initialize the zone with a player's position
     */
    public void initialize(int centerX, int centerY, int centerZ, long currentTimeTicks, class_2248 initialBlock) {
        this.initialized = true;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
        // The last centre starts equal to the centre, so right after initialize there is no
        // previous move.
        this.lastCenterX = centerX;
        this.lastCenterY = centerY;
        this.lastCenterZ = centerZ;
        // The shift timer starts at initialisation, so the first shift is measured from here.
        this.lastShiftTimeTicks = currentTimeTicks;
        this.currentBlock = initialBlock;
        // The shuffled list stays the one the initial block was drawn from, its index past that block
    }
    
    /**
     * Get the center X coordinate
     */
    public int getCenterX() {
        return centerX;
    }
    
    /**
     * Get the center Y coordinate
     */
    public int getCenterY() {
        return centerY;
    }
    
    /**
     * Get the center Z coordinate
     */
    public int getCenterZ() {
        return centerZ;
    }
    
    /**
     * Get the last center X coordinate
     */
    public int getLastCenterX() {
        return lastCenterX;
    }
    
    /**
     * Get the last center Y coordinate
     */
    public int getLastCenterY() {
        return lastCenterY;
    }
    
    /**
     * Get the last center Z coordinate
     */
    public int getLastCenterZ() {
        return lastCenterZ;
    }
    
    /**
     * Update the center coordinates
     */
    public void updateCenter(int centerX, int centerY, int centerZ) {
        // The current centre is saved as the last centre before being overwritten. Reversing these
        // steps would lose the previous position.
        this.lastCenterX = this.centerX;
        this.lastCenterY = this.centerY;
        this.lastCenterZ = this.centerZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
    }
    
    /**
     * Get the last shift time in ticks
     */
    public long getLastShiftTimeTicks() {
        return lastShiftTimeTicks;
    }
    
    /**
     * Reset the shift timer to the current time
     */
    public void resetShiftTimer(long currentTimeTicks) {
        this.lastShiftTimeTicks = currentTimeTicks;
    }
    
    /**
     * Check if the player has moved to a different horizontal position
     */
    public boolean hasMoved(int newCenterX, int newCenterZ) {
        // Only X and Z are compared, so a purely vertical move returns false.
        return newCenterX != centerX || newCenterZ != centerZ;
    }
    
    /**
     * Get the current block
     */
    public class_2248 getCurrentBlock() {
        return currentBlock;
    }
    
    /**
     * Set the current block
     */
    public void setCurrentBlock(class_2248 block) {
        this.currentBlock = block;
    }
    
    /**
     * Get the shuffled block list
     */
    public List<class_2248> getShuffledBlocks() {
        // Returns the live list, not a copy.
        return shuffledBlocks;
    }
    
    /**
     * Set the shuffled block list
     */
    public void setShuffledBlocks(List<class_2248> shuffledBlocks) {
        // The index is left unchanged. After replacing the list, reset it with
        // setCurrentBlockIndex, or it may point past the new list's end.
        this.shuffledBlocks = shuffledBlocks;
    }
    
    /**
     * Get the current block index
     */
    public int getCurrentBlockIndex() {
        return currentBlockIndex;
    }
    
    /**
     * Set the current block index
     */
    public void setCurrentBlockIndex(int index) {
        this.currentBlockIndex = index;
    }
    
    /**
     * Get the next block from the shuffled list
     * @return The next block or null if we've gone through all blocks
     */
    public class_2248 getNextBlockFromShuffledList() {
        // With 5 blocks, index 5 returns null. A negative index is not caught here, and get
        // throws.
        if (currentBlockIndex >= shuffledBlocks.size()) {
            return null; // We've gone through all blocks
        }
        
        // Does not advance the index, so repeated calls return the same block until
        // setCurrentBlockIndex is called.
        return shuffledBlocks.get(currentBlockIndex);
    }
}
