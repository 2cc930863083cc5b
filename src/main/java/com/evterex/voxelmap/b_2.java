package com.evterex.voxelmap;

import com.evterex.voxelmap.interfaces.a;
import com.evterex.voxelmap.util.H;

import java.awt.image.BufferedImage;

import unnamed.aht;
import unnamed.arc;

public final class b_2 implements com.evterex.voxelmap.interfaces.h {
    public b_2(t master) {
    }

    public final void do__4() {
    }

    public final BufferedImage getImage() {
        return null;
    }

    public final BufferedImage getImageFor(arc pos) {
        return null;
    }

    public final boolean isReady() {
        return true;
    }

    public final int if_(int height, int depth) {
        return 0;
    }

    public final int do_(int height, int depth) {
        return 0;
    }

    public final int do__8(H region, int overworld) {
        return 0;
    }

    public final int do__9(H region, int blockX, int blockZ) {
        return 0;
    }

    public final void setAlpha(int alpha) {
    }

    public final int do__2() {
        return 0;
    }

    public final int do__10(a playerPos, aht mode, arc pos, int overworld, H viewArea, H viewAreaExt, int yStart, int xAdjust, int zAdjust) {
        return -1;
    }
}
