/*
 * Holds the position, rotation, scale, label and icon data for one marker tied to an entity, with
 * simple setters and a method that copies the entity's coordinates into the marker.
 */
package com.evterex.voxelmap.util;

import java.util.UUID;

import unnamed.rr;

public final class MapMarker {
    public double x;
    public double z;
    public int y;
    private int index = 0;
    public float rotation;
    public double unusedDouble;
    public float scale;
    public u markerType;
    public UUID uuid = null;
    public String label = "_";
    public int priority = 0;
    private String tag;
    public rr entity = null;
    public com.evterex.voxelmap.c.c[] icons;
    /**
     * The overlays array starts with two empty slots, and groupId starts at -1.
     */
    public com.evterex.voxelmap.c.c[] overlays = {null, null};
    public int groupId = -1;

    public MapMarker(rr entity, u markerType) {
        this.entity = entity;
        this.markerType = markerType;
    }

    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public final void updateFromEntity() {
        this.x = this.entity.p;
        // The int cast truncates the value, so 64.9 becomes 64 and -0.5 becomes 0.
        this.y = (int) this.entity.q;
        this.z = this.entity.r;
    }
}
