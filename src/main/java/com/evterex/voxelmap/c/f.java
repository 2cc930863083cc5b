package com.evterex.voxelmap.c;

public final class f {
    public static String for_(String name) {
        return name;
    }
}
