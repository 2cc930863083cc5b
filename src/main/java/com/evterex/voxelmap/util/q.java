package com.evterex.voxelmap.util;

import java.util.ArrayList;

import unnamed.aso;

public final class q implements com.evterex.voxelmap.interfaces.i {
    public q(com.evterex.voxelmap.t master) {
    }

    public static int do__6(aso provider) {
        return provider.p().a();
    }

    public final ArrayList<p> getPoints() {
        return new ArrayList<p>();
    }

    public final p getPoint(int idx) {
        return null;
    }

    public final void do__3(int idx) {
    }

    public final void clear() {
    }
}
