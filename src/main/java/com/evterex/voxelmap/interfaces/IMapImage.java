/*
 * Contract for an image with a width, a height, per-pixel setRGB and several parameterless hooks.
 */
package com.evterex.voxelmap.interfaces;

public interface IMapImage
{
    int do__2();

    int getWidth();

    int getHeight();

    void do__3();

    void if__2();

    void for_();

    void setRGB(int x, int y, int color);

    void do_(int type);

    void if_(int alpha);
}
