/*
 * Declares the top-level access point of the map: getters for each settings object and subsystem
 * (minimap, radar, colors, waypoints, dimensions, persistent map), plus calls that apply
 * permissions and pick the subworld.
 */
package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.RadarSettings;

public interface IVoxelMap {
    com.evterex.voxelmap.MapSettings getMapSettings();

    RadarSettings getRadarSettings();

    u getPersistentMapSettings();

    IMinimap getMinimap();

    IRadar getRadar();

    IColorManager getColorManager();

    IWaypointManager getWaypointManager();

    IDimensionManager getDimensionManager();

    IPersistentMap getPersistentMap();

    /**
     * The four flags are positional booleans, so argument order alone decides which permission
     * each value sets.
     */
    void setPermissions(boolean radarAllowed, boolean radarPlayersAllowed, boolean radarMobsAllowed, boolean cavesAllowed);

    void setServerSubworld(String name, boolean fromServer);

    void chooseSubworld(String name);

    IColorChangeListener getColorChangeNotifier();
}
