/*
 * Defines an entity that keeps a list of waypoints and an optional selected waypoint. On each m
 * call it places itself 8 units out from the entity returned by bcf.z().aa(), along that entity's
 * w and v angles, and then re-sorts its waypoints.
 */
package com.evterex.voxelmap.util;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.aht;
import unnamed.bcf;
import unnamed.dn;
import unnamed.on;
import unnamed.rr;

public class WaypointEntity extends rr {
    private boolean needsSort;
    private Waypoint pendingWaypoint;
    public ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();
    public Waypoint selected = null;

    public WaypointEntity(aht world) {
        super(world);
        this.k = true;
        this.ah = true;
    }

    @Override
    public void m() {
        rr entity = bcf.z().aa();
        // The factor 0.017453292 is pi/180, which turns the degree angles w and v into radians
        // before they go to on.a and on.b.
        this.q = entity.q - (double) (on.a(entity.w * 0.017453292f) * 8.0f);
        this.p = entity.p - (double) (on.b(entity.w * 0.017453292f) * on.a(entity.v * 0.017453292f) * 8.0f);
        this.r = entity.r + (double) (on.b(entity.w * 0.017453292f) * on.b(entity.v * 0.017453292f) * 8.0f);
        // Sorting on every call puts the list in reverse natural order, which needs Waypoint to be
        // Comparable.
        this.sortWaypoints();
    }

    @Override
    protected void i() {
    }

    @Override
    public void a(dn nbttagcompound) {
    }

    @Override
    public void b(dn nbttagcompound) {
    }

    @Override
    public boolean h(double x, double y, double z) {
        return true;
    }

    @Override
    public int d(float partial) {
        return 15728880;
    }

    @Override
    public float e(float partial) {
        return 1.0f;
    }

    public final void addWaypoint(Waypoint waypoint) {
        this.waypoints.add(waypoint);
    }

    public final void removeWaypoint(Waypoint waypoint) {
        this.waypoints.remove(waypoint);
    }

    public final void setSelected(Waypoint waypoint) {
        this.selected = waypoint;
    }

    private void sortWaypoints() {
        Collections.sort(this.waypoints, Collections.reverseOrder());
    }
}
