package com.evterex.voxelmap.b;

import java.util.Comparator;

final class s implements Comparator<t> {
    s(TileManager manager) {
    }

    public final int compare(t first, t second) {
        return 0;
    }
}
