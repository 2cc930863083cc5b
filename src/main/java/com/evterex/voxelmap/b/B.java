package com.evterex.voxelmap.b;

final class B implements Runnable {
    B(A task) {
    }

    public final void run() {
    }
}
