package com.evterex.voxelmap.b;

final class q extends Thread {
    q(TileManager manager, ThreadGroup group, Runnable target, String name) {
        super(name);
    }
}
