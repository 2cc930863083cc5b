package com.evterex.voxelmap.b;

/**
 * Waits a while for the world and its subworld name to settle, then starts the subworld search
 * if a world is set.
 */
final class q extends Thread {
    private final TileManager manager;

    q(TileManager manager, ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
        this.manager = manager;
        // Daemon, so a thread still waiting never keeps the JVM from exiting.
        setDaemon(true);
    }

    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            // Interrupted during the wait: give up without starting the search.
            return;
        }
        // Read after the wait, so a world cleared during those two seconds starts nothing.
        if (this.manager.world != null) {
            this.manager.startLoadTask();
        }
    }
}
