package com.evterex.voxelmap.b;

import java.util.Comparator;

/**
 * Regions most recently viewed first, then those nearest the map centre.
 */
final class r implements Comparator<b> {
    private final TileManager manager;

    r(TileManager manager) {
        this.manager = manager;
    }

    public final int compare(b first, b second) {
        long difference = second.do__8() - first.do__8();
        if (difference == 0) {
            difference = s.distance(this.manager, first.do__10(), first.if__3()) - s.distance(this.manager, second.do__10(), second.if__3());
        }
        return difference < 0 ? -1 : difference > 0 ? 1 : 0;
    }
}
