package com.evterex.voxelmap.util;

final class g {
    public float do_;
    public float for_;
    public float if_;
    public float int_;
    public float new_;

    g(PolygonSet ps, float x, float y, float z, float u, float v) {
    }
}
