package com.evterex.voxelmap.interfaces;

public final class b {
    public int do_;
    public String do__2;
    public int if_;
    public int for_;
    public int int_;

    public b(a grid) {
    }
}
