package com.evterex.voxelmap.interfaces;

import java.util.ArrayList;

/**
 * Divides a width-by-height grid into regions and publishes per-region snapshots that readers copy
 * under their own lock.
 */
public abstract class AbstractGrid implements l {

    protected int width;
    protected int height;
    /**
     * Item lock to prevent concurrent access to the cell processing methods.
     */
    protected Object cellLock = new Object();
    private Object snapshotLock = new Object();
    public Cell[][] cells;
    private ArrayList<d> regions;
    private ArrayList<b> snapshots = new ArrayList<b>();

    /**
     * @return Grid width.
     */
    public final int do_() {
        return this.width;
    }

    /**
     * @return Grid height.
     */
    public final int if_() {
        return this.height;
    }

    /**
     * Performs data analysis on the grid.
     */
    public final void initialize() {
        // Width and height must be set first; every call discards earlier cells and regions and
        // rebuilds them.
        this.cells = new Cell[this.width][this.height];
        regions = new ArrayList<d>();

        // Set-up the cells and assign them an initial state.
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                this.cells[x][y] = new Cell(this, x, y, this.class__2(x, y));
            }
        }

        // Find all bounding regions.
        synchronized (this.cellLock) {
            for (int x = 0; x < this.width; x++) {
                for (int y = 0; y < this.height; y++) {
                    // The scan runs x then y, and only cells still unprocessed start a new region.
                    if (!this.cells[x][y].processed) {
                        d currentRegion = new d(this, this.cells[x][y]);
                        regions.add(currentRegion);
                        currentRegion.do_();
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
            for (d region : this.regions) {
                // Regions whose do__2 is -1 are skipped here and get no snapshot below.
                if (region.do__2 != -1) {
                    region.do__3(region.do_);
                    region.if__2(autoOptimise);
                }
            }
        }

        synchronized (this.snapshotLock) {
            // The list is cleared and refilled inside snapshotLock, so getSnapshots never copies a
            // half-built list.
            this.snapshots.clear();
            // Create a snapshots of the new regions.
            if (this.regions != null) {
                for (d region : this.regions) {
                    if (region.do__2 != -1) {
                        b snapshot = new b(this);
                        snapshot.do_ = region.do__2;
                        snapshot.do__2 = region.do__3;
                        snapshot.if_ = region.do_.size();
                        snapshot.for_ = region.if__2;
                        snapshot.int_ = region.for_;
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
    public final ArrayList<b> getSnapshots() {
        // A fresh list lets callers iterate without the lock; the snapshot objects themselves are
        // shared.
        ArrayList<b> copy = new ArrayList<b>();
        synchronized (this.snapshotLock) {
            copy.addAll(this.snapshots);
        }
        return copy;
    }
}
