package com.evterex.voxelmap.util;

public final class d {
    public static void do_() {
    }

    public static void if_() {
    }

    public static int do__2(int biomeId) {
        return 0;
    }
}
