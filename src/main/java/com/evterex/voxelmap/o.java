package com.evterex.voxelmap;

import com.evterex.voxelmap.util.D;

import unnamed.bcf;
import unnamed.bwg;

public final class o implements com.evterex.voxelmap.interfaces.n {
    public o(t master) {
    }

    public final void do_(bwg resources) {
    }

    public final void draw(bcf minecraft, D layout) {
    }
}
