/*
 * Holds an immutable x and z pair; the manager argument is unused.
 */
package com.evterex.voxelmap.b;

final class t {
    final int do_;
    final int if_;

    t(TileManager manager, int x, int z) {
        this.do_ = x;
        this.if_ = z;
    }
}
