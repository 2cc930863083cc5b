package com.evterex.voxelmap.util;

public final class Waypoint implements Comparable<Waypoint> {
    public String name;
    public int y;
    public boolean inDimension;
    public boolean inWorld;

    public final int if_() {
        return 0;
    }

    public final int for_() {
        return 0;
    }

    public final int compareTo(Waypoint other) {
        return 0;
    }
}
