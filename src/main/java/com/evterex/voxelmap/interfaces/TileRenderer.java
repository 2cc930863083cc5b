package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.H;

import java.awt.image.BufferedImage;

import unnamed.aht;
import unnamed.arc;

public interface TileRenderer
{
    /**
     * Implicitly public static final, so it is shared by every implementation.
     */
    int MARKER = 0x1B000000;

    void reset();

    BufferedImage getImage();

    BufferedImage getImageFor(arc pos);

    boolean isReady();

    int getLight(int height, int depth);

    int getBlock(int height, int depth);

    int getTint(final H region, final int overworld);

    int getTintAt(final H region, final int blockX, final int blockZ);

    void setAlpha(int alpha);

    int getLevel();

    /**
     * Takes both a view area and an extended view area, plus offsets and a start height, and
     * returns an int.
     */
    int render(final a playerPos,
                    final aht mode,
                    final arc pos,
                    final int overworld,
                    final H viewArea,
                    final H viewAreaExt,
                    final int yStart,
                    final int xAdjust,
                    final int zAdjust);
}
