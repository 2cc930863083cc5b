package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.MutableBlockPos;

import java.awt.image.BufferedImage;

import unnamed.aht;
import unnamed.arc;

public interface IColorManager
{
    /**
     * Implicitly public static final, so it is shared by every implementation.
     */
    int MARKER = 0x1B000000;

    void do__4();

    BufferedImage getImage();

    BufferedImage getImageFor(arc pos);

    boolean isReady();

    int if_(int height, int depth);

    int do_(int height, int depth);

    int do__8(final MutableBlockPos region, final int overworld);

    int do__9(final MutableBlockPos region, final int blockX, final int blockZ);

    void setAlpha(int alpha);

    int do__2();

    /**
     * Takes both a view area and an extended view area, plus offsets and a start height, and
     * returns an int.
     */
    int do__10(final AbstractGrid playerPos,
                    final aht mode,
                    final arc pos,
                    final int overworld,
                    final MutableBlockPos viewArea,
                    final MutableBlockPos viewAreaExt,
                    final int yStart,
                    final int xAdjust,
                    final int zAdjust);
}
