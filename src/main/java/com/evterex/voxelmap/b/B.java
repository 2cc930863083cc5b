package com.evterex.voxelmap.b;

/**
 * Runs a subworld search on the region load thread.
 */
final class B implements Runnable {
    private final A task;

    B(A task) {
        this.task = task;
    }

    /**
     * All stop and world checks are inside search.
     */
    public final void run() {
        this.task.search();
    }
}
