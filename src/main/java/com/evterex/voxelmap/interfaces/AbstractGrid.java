package com.evterex.voxelmap.interfaces;

import java.util.ArrayList;

/**
 * Divides a width-by-height grid into regions and publishes per-region snapshots that readers copy
 * under their own lock.
 */
public abstract class AbstractGrid implements IMapData {

    protected int do_;
    protected int if_;
    /**
     * Item lock to prevent concurrent access to the cell processing methods.
     */
    protected Object do__2 = new Object();
    private Object snapshotLock = new Object();
    public c[][] do__3;
    private ArrayList<BlockRegion> regions;
    private ArrayList<BiomeLabel> snapshots = new ArrayList<BiomeLabel>();

    /**
     * @return Grid width.
     */
    public final int do_() {
        return this.do_;
    }

    /**
     * @return Grid height.
     */
    public final int if_() {
        return this.if_;
    }

    /**
     * Performs data analysis on the grid.
     */
    public final void initialize() {
        // Width and height must be set first; every call discards earlier cells and regions and
        // rebuilds them.
        this.do__3 = new c[this.do_][this.if_];
        regions = new ArrayList<BlockRegion>();

        // Set-up the cells and assign them an initial state.
        for (int x = 0; x < this.do_; x++) {
            for (int y = 0; y < this.if_; y++) {
                this.do__3[x][y] = new c(this, x, y, this.class__2(x, y));
            }
        }

        // Find all bounding regions.
        synchronized (this.do__2) {
            for (int x = 0; x < this.do_; x++) {
                for (int y = 0; y < this.if_; y++) {
                    // The scan runs x then y, and only cells still unprocessed start a new region.
                    if (!this.do__3[x][y].do__2) {
                        BlockRegion currentRegion = new BlockRegion(this, this.do__3[x][y]);
                        regions.add(currentRegion);
                        currentRegion.findEdges();
                    }
                }
            }
        }
    }

    /**
     * Checks all regions for changes and updates the boundaries.
     *
     * @param autoOptimise Flag handed to each region after it has been refreshed.
     */
    public final void update(boolean autoOptimise) {
        // Ask each region to check whether they need refresh.
        if (this.regions != null) {
            // regions stays null until initialize runs, so before then update only empties the
            // snapshot list.
            for (BlockRegion region : this.regions) {
                // Regions whose blockId is -1 are skipped here and get no snapshot below.
                if (region.blockId != -1) {
                    region.computeCenter(region.nodes);
                    region.expand(autoOptimise);
                }
            }
        }

        synchronized (this.snapshotLock) {
            // The list is cleared and refilled inside snapshotLock, so getSnapshots never copies a
            // half-built list.
            this.snapshots.clear();
            // Create a snapshots of the new regions.
            if (this.regions != null) {
                for (BlockRegion region : this.regions) {
                    if (region.blockId != -1) {
                        BiomeLabel snapshot = new BiomeLabel(this);
                        snapshot.id = region.blockId;
                        snapshot.name = region.blockName;
                        snapshot.cellCount = region.nodes.size();
                        snapshot.centerX = region.centerX;
                        snapshot.centerZ = region.centerZ;
                        this.snapshots.add(snapshot);
                    }
                }
            }
        }
    }

    /**
     * Creates copy of the current regions.
     *
     * @return Collection of the updated bounding boxes for the regions.
     */
    public final ArrayList<BiomeLabel> getSnapshots() {
        // A fresh list lets callers iterate without the lock; the snapshot objects themselves are
        // shared.
        ArrayList<BiomeLabel> copy = new ArrayList<BiomeLabel>();
        synchronized (this.snapshotLock) {
            copy.addAll(this.snapshots);
        }
        return copy;
    }
}
