/*
 * Holds five floats set by the constructor; the polygon set argument is not kept. Fields do not
 * follow argument order: x goes to int_, y to if_, z to new_, u to do_ and v to for_.
 */
package com.evterex.voxelmap.util;

/**
 * A polygon vertex: position and texture coordinates.
 */
final class g {
    public float do_;
    public float for_;
    public float if_;
    public float int_;
    public float new_;

    g(PolygonSet ps, float x, float y, float z, float u, float v) {
        this.int_ = x;
        this.if_ = y;
        this.new_ = z;
        this.do_ = u;
        this.for_ = v;
    }
}
