package com.evterex.voxelmap.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class y {
    public static ExecutorService do__3 = Executors.newSingleThreadExecutor();

    public static void do_() {
    }
}
