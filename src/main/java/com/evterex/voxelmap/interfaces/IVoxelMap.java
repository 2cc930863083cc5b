package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.b.u;
import com.evterex.voxelmap.r;

/**
 * Single access point to this instance's map, renderer, world data, waypoint manager and the other
 * components below.
 */
public interface IVoxelMap {
    com.evterex.voxelmap.m getMap();

    r getRenderer();

    u getWorldData();

    k getOptions();

    n getSettings();

    h getRadar();

    IWaypointManager getWaypointManager();

    i getMapSettings();

    m getColorManager();

    void setFlags(boolean showUnderMenus, boolean zoom, boolean mobs, boolean chat);

    void setOption(String name, boolean value);

    void loadSetting(String name);

    f getTextureCache();
}
