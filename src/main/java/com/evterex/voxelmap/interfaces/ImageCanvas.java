package com.evterex.voxelmap.interfaces;

/**
 * Pixel writes take coordinates and a packed int color. Clear, update and apply are separate
 * calls.
 */
public interface ImageCanvas
{
    int getType();

    int getWidth();

    int getHeight();

    void clear();

    void update();

    void apply();

    void setRGB(int x, int y, int color);

    void setType(int type);

    void setAlpha(int alpha);
}
