package com.evterex.voxelmap;

public final class r {
    public boolean do__3 = true;
    public boolean if__2 = true;
    public boolean for__2 = true;
}
