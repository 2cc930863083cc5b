/*
 * Callback with one method, colorsChanged, that takes no arguments.
 */
package com.evterex.voxelmap.interfaces;

public interface IColorChangeListener {
    public void colorsChanged();
}
