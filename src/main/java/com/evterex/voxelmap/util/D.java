package com.evterex.voxelmap.util;

/**
 * Where the minimap stands on screen and what it shows: a square of size pixels at left/top,
 * centred on world point centreX/centreZ, at scale screen pixels per block, north up.
 */
public final class D {
    public final int left;
    public final int top;
    public final int size;
    public final float scale;
    public final double centreX;
    public final double centreZ;

    public D(int left, int top, int size, float scale, double centreX, double centreZ) {
        this.left = left;
        this.top = top;
        this.size = size;
        this.scale = scale;
        this.centreX = centreX;
        this.centreZ = centreZ;
    }

    /** Half the width of the shown square, in blocks. */
    public final double radius() {
        // For example, size 128 at scale 2 shows 32 blocks on each side of the centre.
        return this.size / 2.0 / this.scale;
    }

    public final boolean contains(double x, double z) {
        // A square test, not a circle, so the corners count as inside.
        return Math.abs(x - this.centreX) <= radius() && Math.abs(z - this.centreZ) <= radius();
    }

    public final float screenX(double x) {
        // Dividing by 2.0 keeps the half pixel when size is odd.
        return (float) (this.left + this.size / 2.0 + (x - this.centreX) * this.scale);
    }

    public final float screenY(double z) {
        // Larger z lands lower on screen, which puts negative z at the top.
        return (float) (this.top + this.size / 2.0 + (z - this.centreZ) * this.scale);
    }
}
