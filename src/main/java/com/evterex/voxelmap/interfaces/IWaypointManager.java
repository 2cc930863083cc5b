/*
 * Declares waypoint storage and display: waypoints that are added, deleted, selected and saved,
 * grouped by world name and subworld, with calls for loading and leaving a world, changing
 * dimension, hiding and rendering.
 */
package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.Waypoint;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.bwg;

public interface IWaypointManager {


    /**
     * Returns an ArrayList, so whether callers get the manager's own list or a copy depends on the
     * implementation.
     */
    ArrayList<Waypoint> getWaypoints();

    void deleteWaypoint(Waypoint point);

    void loadWorld();

    void addWaypoint(Waypoint waypoint);

    void newWaypoint();

    void saveWaypoints();

    void update();

    void setRealmsName(String worldname);

    String getWorldName();

    HashSet<String> getWorldNames();

    boolean hasSubworlds();

    boolean hasServerSubworld();

    void setServerSubworld(String subworldName, boolean visible);

    void removeWaypointSet(String subworldName);

    void renameWaypoint(String subworldName, String newName);

    void chooseSubworld(String subworldName);

    void setDimension(int size);

    void leaveWorld();

    void setHidden(boolean hide);

    String getSubworld();

    void renderWaypoints(float scaleIn);

    void loadIcons(bwg mapSettingsIn);

    com.evterex.voxelmap.c.h getColorSet();

    com.evterex.voxelmap.c.h getOtherColorSet();

    void setWaypointSelected(Waypoint waypoint, boolean selected);

    Waypoint getSelectedWaypoint();
}
