package com.evterex.voxelmap;

import com.evterex.voxelmap.interfaces.IWaypointManager;
import com.evterex.voxelmap.util.Waypoint;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.bwg;

public final class u implements IWaypointManager {
    public u(t master) {
    }

    public final ArrayList<Waypoint> getWaypoints() {
        return new ArrayList<Waypoint>();
    }

    public final void deleteWaypoint(Waypoint point) {
    }

    public final void do_() {
    }

    public final void addWaypoint(Waypoint waypoint) {
    }

    public final void newWaypoint() {
    }

    public final void saveWaypoints() {
    }

    public final void update() {
    }

    public final void do__2(String worldname) {
    }

    public final String do__3() {
        return "";
    }

    public final HashSet<String> getWorldNames() {
        return new HashSet<String>();
    }

    public final boolean if__2() {
        return false;
    }

    public final boolean do__5() {
        return false;
    }

    public final void do__6(String subworldName, boolean visible) {
    }

    public final void removeWaypointSet(String subworldName) {
    }

    public final void renameWaypoint(String subworldName, String newName) {
    }

    public final void if__3(String subworldName) {
    }

    public final void do__8(int size) {
    }

    public final void for__2() {
    }

    public final void setHidden(boolean hide) {
    }

    public final String if__4() {
        return "";
    }

    public final void do__10(float scaleIn) {
    }

    public final void do__11(bwg mapSettingsIn) {
    }

    public final com.evterex.voxelmap.c.h getColorSet() {
        return null;
    }

    public final com.evterex.voxelmap.c.h getOtherColorSet() {
        return null;
    }

    public final void setWaypointSelected(Waypoint waypoint, boolean selected) {
    }

    public final Waypoint getSelectedWaypoint() {
        return null;
    }
}
