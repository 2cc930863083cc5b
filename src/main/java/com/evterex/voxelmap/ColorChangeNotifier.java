package com.evterex.voxelmap;

import com.evterex.voxelmap.b.TileManager;
import com.evterex.voxelmap.interfaces.AbstractVoxelMap;

/**
 * Tells the persistent map that colours or lighting changed, so its regions are drawn again.
 */
public final class ColorChangeNotifier implements com.evterex.voxelmap.interfaces.IColorChangeListener {
    /**
     * Assumes the persistent map is a TileManager; any other implementation fails here with a
     * ClassCastException.
     */
    public final void colorsChanged() {
        ((TileManager) AbstractVoxelMap.getInstance().getPersistentMap()).redrawTiles();
    }
}
