/*
 * A named waypoint with fixed x and z, read through if_ and for_, and a mutable height, colour,
 * subworld and dimension set. Its natural order is the squared distance from the current view
 * entity, so sorting puts nearer waypoints first; that order shifts as the viewer moves.
 */
package com.evterex.voxelmap.util;

import java.util.TreeSet;

import unnamed.bcf;
import unnamed.rr;

public final class Waypoint implements Comparable<Waypoint> {
    public String name;
    private final int x;
    private final int z;
    public int y;
    // 0xRRGGBB
    public int color;
    public boolean enabled;
    // the subworld the waypoint belongs to, "" for none
    public String world;
    public TreeSet<Integer> dimensions;
    public boolean inDimension;
    public boolean inWorld;

    public Waypoint(String name, int x, int y, int z, int color, boolean enabled, String world, TreeSet<Integer> dimensions) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
        this.enabled = enabled;
        this.world = world;
        this.dimensions = dimensions;
    }

    public final int if_() {
        return x;
    }

    public final int for_() {
        return z;
    }

    /**
     * Measures from the block centre in x and z (+0.5) but from the block base in y, and returns
     * the squared distance; skipping the square root keeps the same order. For a viewer at 0,64,0
     * and a waypoint at 10,70,-5: 10.5² + 6² + 4.5² = 110.25 + 36 + 20.25 = 166.5.
     */
    private double distanceToViewer() {
        rr view = bcf.z().aa();
        double dx = x + 0.5 - view.p;
        double dy = y - view.q;
        double dz = z + 0.5 - view.r;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Nearer waypoints come first. */
    public final int compareTo(Waypoint other) {
        return Double.compare(distanceToViewer(), other.distanceToViewer());
    }
}
