package com.evterex.voxelmap;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;

public final class l implements com.evterex.voxelmap.interfaces.k {
    public l(t master) {
    }

    public final void do__12(ase chunk) {
    }

    public final void if__3(boolean enabled) {
    }

    public final void do__4(bcf minecraft) {
    }

    public final float getScale() {
        return 1.0f;
    }

    public final float getOpacity() {
        return 1.0f;
    }

    public final void do__3(aht world) {
    }

    public final void setSmooth(boolean smooth) {
    }

    public final void attach(bcf minecraft) {
    }

    public final int[] getColors() {
        return new int[256];
    }
}
