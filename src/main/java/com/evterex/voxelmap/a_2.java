package com.evterex.voxelmap;

public final class a_2 implements com.evterex.voxelmap.interfaces.f {
    public final void do_() {
    }
}
