package com.evterex.voxelmap.b;

public final class u {
    public int do_;
    public int if_;
    public int for__2 = 30;
    public boolean do__3 = true;
}
