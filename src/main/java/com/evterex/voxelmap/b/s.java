package com.evterex.voxelmap.b;

import java.util.Comparator;

/**
 * Region positions nearest the map centre first.
 */
final class s implements Comparator<t> {
    private final TileManager manager;

    s(TileManager manager) {
        this.manager = manager;
    }

    public final int compare(t first, t second) {
        long difference = distance(this.manager, first.do_, first.if_) - distance(this.manager, second.do_, second.if_);
        // Compared by sign rather than by casting the long difference to int, which could flip the
        // sign.
        return difference < 0 ? -1 : difference > 0 ? 1 : 0;
    }

    /** Squared distance from the map centre to the middle of a region. */
    static long distance(TileManager manager, int regionX, int regionZ) {
        // A shift by 8 makes a region 256 blocks wide, and + 128 moves to its middle. For example,
        // region 2 spans blocks 512 to 767, so its middle is 640.
        long dx = (regionX << 8) + 128 - manager.worldSettings.centreX;
        long dz = (regionZ << 8) + 128 - manager.worldSettings.centreZ;
        // A squared distance orders regions the same way as a true distance, without a square
        // root.
        return dx * dx + dz * dz;
    }
}
