package com.evterex.voxelmap.b;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one thread region loads run on, in the order they were queued.
 */
public final class y {
    /**
     * Kept in its own field so do_ can remove waiting tasks from it.
     */
    private static final LinkedBlockingQueue<Runnable> waiting = new LinkedBlockingQueue<Runnable>();
    /**
     * One core thread with an unbounded queue, so tasks run one at a time in submission order and
     * are never rejected.
     */
    public static ThreadPoolExecutor do__3 = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, waiting);

    /**
     * Drops the region tasks still waiting, so the regions asked for next go first. A dropped
     * region is no longer marked queued, and its next do__4 queues it again.
     */
    public static void do_() {
        Iterator<Runnable> iterator = waiting.iterator();
        while (iterator.hasNext()) {
            Runnable task = iterator.next();
            // Only tasks of type a are dropped; other tasks keep their place. The task already
            // running is not in the queue and finishes.
            if (task instanceof a) {
                iterator.remove();
                ((a) task).region.int__2 = false;
            }
        }
    }
}
