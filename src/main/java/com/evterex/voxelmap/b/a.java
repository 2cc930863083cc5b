package com.evterex.voxelmap.b;

abstract class a implements Runnable {
    public abstract void do__2();

    public final void run() {
        do__2();
    }
}
