package com.evterex.voxelmap;

public final class m {
    public boolean do__2;
    public boolean do__4 = true;
    public int do__3 = 0;
    public boolean this__2;
    public boolean long__2 = true;
    public boolean try_ = true;
    public boolean else__2 = true;
    public boolean goto__2 = true;
    public boolean byte_ = true;
    public boolean case__2 = true;

    public final void do__2(r radarOptions) {
    }

    public final void do__2(com.evterex.voxelmap.b.u mapOptions) {
    }

    public final void do__3() {
    }

    public final void if_() {
    }
}
