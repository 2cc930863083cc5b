package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.Waypoint;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.bwg;

/**
 * Waypoint sets are addressed by subworld name; the set methods act on the set with the given
 * name.
 */
public interface IWaypointManager {


    ArrayList<Waypoint> getWaypoints();

    void deleteWaypoint(Waypoint point);

    void do_();

    void addWaypoint(Waypoint waypoint);

    void newWaypoint();

    void saveWaypoints();

    void update();

    void do__2(String worldname);

    String do__3();

    HashSet<String> getWorldNames();

    boolean if__2();

    boolean do__5();

    void do__6(String subworldName, boolean visible);

    void removeWaypointSet(String subworldName);

    void renameWaypoint(String subworldName, String newName);

    void if__3(String subworldName);

    void do__8(int size);

    void for__2();

    void setHidden(boolean hide);

    String if__4();

    void do__10(float scaleIn);

    void do__11(bwg mapSettingsIn);

    com.evterex.voxelmap.c.h getColorSet();

    com.evterex.voxelmap.c.h getOtherColorSet();

    /**
     * Marks or unmarks one waypoint; getSelectedWaypoint reports the current selection.
     */
    void setWaypointSelected(Waypoint waypoint, boolean selected);

    Waypoint getSelectedWaypoint();
}
