package com.evterex.voxelmap.b;

import com.evterex.voxelmap.interfaces.IVoxelMap;

import unnamed.aht;

final class A {
    A(IVoxelMap voxelMap, TileManager manager, aht world) {
    }

    final void if_() {
    }
}
