/*
 * Contract for a colour source. It covers reloading and readiness, images, per-block colours from
 * a position and state id, tintable colours that also take a biome id, and biome tints from a grid
 * and view area. It also offers int colour arithmetic through blend and multiply, plus an alpha
 * setting.
 */
package com.evterex.voxelmap.interfaces;

import com.evterex.voxelmap.util.MutableBlockPos;

import java.awt.image.BufferedImage;

import unnamed.aht;
import unnamed.arc;

public interface IColorManager
{
    int MARKER = 0x1B000000;

    void reload();

    BufferedImage getImage();

    BufferedImage getImageFor(arc pos);

    boolean isReady();

    int blend(int top, int bottom);

    int multiply(int color, int multiplier);

    int getColor(final MutableBlockPos pos, final int stateId);

    int getTintableColor(final MutableBlockPos pos, final int stateId, final int biomeId);

    void setAlpha(int alpha);

    int getAirColor();

    int getBiomeTint(final AbstractGrid playerPos,
                    final aht mode,
                    final arc pos,
                    final int overworld,
                    final MutableBlockPos viewArea,
                    final MutableBlockPos viewAreaExt,
                    final int yStart,
                    final int xAdjust,
                    final int zAdjust);
}
