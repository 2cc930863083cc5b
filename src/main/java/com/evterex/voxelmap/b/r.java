package com.evterex.voxelmap.b;

import java.util.Comparator;

final class r implements Comparator<b> {
    r(TileManager manager) {
    }

    public final int compare(b first, b second) {
        return 0;
    }
}
