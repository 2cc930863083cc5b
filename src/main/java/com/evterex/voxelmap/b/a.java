package com.evterex.voxelmap.b;

/**
 * A task on one region: runs do__2(), then tells the region it ran for.
 */
abstract class a implements Runnable {
    /** Set by the region that queues the task. */
    b region;

    public abstract void do__2();

    public final void run() {
        try {
            do__2();
        } finally {
            // In finally, so the region hears of the task even when do__2 throws.
            region.do_(this);
        }
    }
}
