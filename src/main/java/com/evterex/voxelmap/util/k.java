package com.evterex.voxelmap.util;

import unnamed.eu;

public final class k {
    public static boolean do_(eu chat) {
        return true;
    }

    public static void do__4(String command) {
    }
}
