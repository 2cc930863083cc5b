package com.evterex.voxelmap.util;

import java.util.ArrayList;

import unnamed.aso;

/**
 * The dimensions entered so far, in the order they were first entered.
 */
public final class q implements com.evterex.voxelmap.interfaces.IDimensionManager {
    private final ArrayList<p> dimensions = new ArrayList<p>();

    public q(com.evterex.voxelmap.VoxelMap master) {
    }

    public static int do__6(aso provider) {
        return provider.p().a();
    }

    /**
     * This is the live list, not a copy, so changes by the caller show here.
     */
    public final ArrayList<p> getPoints() {
        return dimensions;
    }

    public final p getPoint(int idx) {
        return dimensions.get(idx);
    }

    /** Records that the current world's dimension, of this id, was entered. */
    public final void enterDimension(int idx) {
        // An id is kept once; its name stays the one from the first visit.
        for (p dimension : dimensions) {
            if (dimension.id == idx) {
                return;
            }
        }
        // The name comes from the current world, so call this only while that world is in this
        // dimension.
        dimensions.add(new p(idx, PlayerUtils.getWorld().s.p().b()));
    }

    public final void clear() {
        dimensions.clear();
    }
}
