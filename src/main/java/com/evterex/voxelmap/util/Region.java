/*
 * Holds one four-corner shape unpacked from packed int data, and precomputes the values PolygonSet
 * uses to filter, sort and size it. The constructor fills the vertices first, because the flag,
 * average and longest-edge steps all read them. The min and max getters give the ranges that
 * render turns into pixel rectangles.
 */
package com.evterex.voxelmap.util;

public final class Region implements Comparable {

    private g[] vertices;
    private boolean spread;
    boolean uvVaries;
    boolean clockwise;
    private float averageValue;
    /**
     * The two vertices joined by the longest edge in the int_/new_ plane; PolygonSet reads this
     * field directly.
     */
    g[] longestEdge;
    private PolygonSet owner;

    Region(PolygonSet ps, int[] indices) {
        // Each vertex takes seven ints, but the loop reads exactly four. Data shorter than 28 ints
        // throws ArrayIndexOutOfBoundsException, and data of 35 ints or more leaves null entries
        // that the later loops dereference.
        this.vertices = new g[indices.length / 7];

        for (int i = 0; i < 4; i++) {
            // Slots 0 to 2 and 4 to 5 of each seven-int group hold float bits; slots 3 and 6 are
            // skipped.
            float x = Float.intBitsToFloat(indices[(i * 7 + 0)]);
            float y = Float.intBitsToFloat(indices[(i * 7 + 1)]);
            float z = Float.intBitsToFloat(indices[(i * 7 + 2)]);

            float u = Float.intBitsToFloat(indices[(i * 7 + 4)]);
            float v = Float.intBitsToFloat(indices[(i * 7 + 5)]);

            this.vertices[i] = new g(ps, x, y, z, u, v);
        }

        allSameY();

        this.uvVaries = computeUvVaries();
        this.clockwise = computeClockwise();
        this.averageValue = computeAverage();
        this.longestEdge = computeLongestEdge();
    }

    private boolean allSameY() {
        boolean sameY = true;
        float firstY = this.vertices[0].if_;

        for (int i = 1; i < this.vertices.length; i++) {
            if (this.vertices[i].if_ != firstY) {
                sameY = false;
            }
        }

        return sameY;
    }

    // True when all vertices share the same U or the same V.
    private boolean computeUvVaries() {
        boolean sameU = true;
        boolean sameV = true;
        float firstU = this.vertices[0].do_;
        float firstV = this.vertices[0].for_;

        for (int i = 1; i < this.vertices.length; i++) {
            if (this.vertices[i].do_ != firstU) {
                sameU = false;
            }

            if (this.vertices[i].for_ != firstV) {
                sameV = false;
            }
        }

        // Example: do_ values all 0 with for_ values 0, 0.5, 0.5, 0 leave sameU true, so this
        // returns true and PolygonSet drops the region.
        if ((!sameU) && (!sameV)) {
            return false;
        }
        return true;
    }

    /**
     * Sums (u2 - u1) * (v2 + v1) over do_ and for_ for each edge, wrapping from the last vertex to
     * the first. For (0,0), (0,1), (1,1), (1,0) the terms are 0, 2, 0 and 0, giving 2 and true. A
     * zero sum, as for collinear points, gives false.
     */
    private boolean computeClockwise() {
        float signedArea = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            int i2 = i == this.vertices.length - 1 ? 0 : i + 1;
            signedArea += (this.vertices[i2].do_ - this.vertices[i].do_) * (this.vertices[i2].for_ + this.vertices[i].for_);
        }

        if (signedArea > 0.0F) {
            return true;
        }

        return false;
    }

    /**
     * This mean of if_ is the key compareTo sorts by.
     */
    private float computeAverage() {
        float sum = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            sum += this.vertices[i].if_;
        }

        return sum / this.vertices.length;
    }

    /**
     * Starting from -1 means even a shape whose edges all have zero length yields a pair; ties
     * keep the earlier edge.
     */
    private g[] computeLongestEdge() {
        float longest = -1.0F;
        g[] longPair = new g[0];
        for (int i = 0; i < this.vertices.length; i++) {
            float length = (float)Math.sqrt((this.vertices[i].int_ - this.vertices[(i == this.vertices.length - 1 ? 0 : i + 1)].int_) * (this.vertices[i].int_ - this.vertices[(i == this.vertices.length - 1 ? 0 : i + 1)].int_) + (this.vertices[i].new_ - this.vertices[(i == this.vertices.length - 1 ? 0 : i + 1)].new_) * (this.vertices[i].new_ - this.vertices[(i == this.vertices.length - 1 ? 0 : i + 1)].new_));

            if (length > longest) {
                longest = length;
                longPair = new g[]{this.vertices[i], this.vertices[(i == this.vertices.length - 1 ? 0 : i + 1)]};
            }
        }

        return longPair;
    }

    public final float minU() {
        // The starting values clamp the results, so a min never exceeds 1.0 and a max never falls
        // below 0.0. If every do_ is 1.5, minU returns 1.0 while maxU returns 1.5; the other
        // getters follow the same pattern.
        float min = 1.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].do_ < min) {
                min = this.vertices[i].do_;
            }

        }

        return min;
    }

    public final float maxU() {
        float max = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].do_ > max) {
                max = this.vertices[i].do_;
            }

        }

        return max;
    }

    public final float minV() {
        float min = 1.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].for_ < min) {
                min = this.vertices[i].for_;
            }

        }

        return min;
    }

    public final float maxV() {
        float max = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].for_ > max) {
                max = this.vertices[i].for_;
            }

        }

        return max;
    }

    public final float minX() {
        float min = 1.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].int_ < min) {
                min = this.vertices[i].int_;
            }

        }

        return min;
    }

    public final float maxX() {
        float max = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].int_ > max) {
                max = this.vertices[i].int_;
            }

        }

        return max;
    }

    public final float minZ() {
        float min = 1.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].new_ < min) {
                min = this.vertices[i].new_;
            }

        }

        return min;
    }

    public final float maxZ() {
        float max = 0.0F;

        for (int i = 0; i < this.vertices.length; i++) {
            if (this.vertices[i].new_ > max) {
                max = this.vertices[i].new_;
            }

        }

        return max;
    }

    /**
     * Orders by average if_, lower first; a NaN average compares as equal to everything.
     */
    public final int compareTo(Object o) {
        if (this.averageValue > ((Region)o).averageValue) {
            return 1;
        }
        if (this.averageValue < ((Region)o).averageValue) {
            return -1;
        }
        return 0;
    }
}
