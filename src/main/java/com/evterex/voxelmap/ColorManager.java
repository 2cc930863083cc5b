package com.evterex.voxelmap;

import com.evterex.voxelmap.interfaces.AbstractGrid;
import com.evterex.voxelmap.util.MutableBlockPos;

import java.awt.image.BufferedImage;

import unnamed.aht;
import unnamed.aig;
import unnamed.ajt;
import unnamed.arc;
import unnamed.axe;

/**
 * Block colours from the game's map colour of each state (by Blocks state id), biome tint for the
 * blocks that take one, and the colour arithmetic the persistent map draws with. Water and ice are
 * translucent so the ground below shows through.
 */
public final class ColorManager implements com.evterex.voxelmap.interfaces.IColorManager {
    private final VoxelMap master;
    private volatile int[] colors;
    private int translucentAlpha = 0xB0;

    public ColorManager(VoxelMap master) {
        this.master = master;
        build();
    }

    private void build() {
        com.evterex.voxelmap.util.Blocks.init();
        // Drops every cached colour. State ids must lie in 0..65535, as color() indexes this table
        // directly.
        colors = new int[65536];
    }

    /** Rebuilds on a resource reload and has the map drawn again. */
    public final void reload() {
        build();
        master.getColorChangeNotifier().colorsChanged();
    }

    /** The colour of every state id, one pixel each, row by row. */
    public final BufferedImage getImage() {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        for (int id = 0; id < 65536; id++) {
            // id & 255 is the column and id >> 8 the row, so id 257 lands at (1, 1).
            image.setRGB(id & 255, id >> 8, color(id));
        }
        return image;
    }

    public final BufferedImage getImageFor(arc state) {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, color(com.evterex.voxelmap.util.Blocks.getStateId(state)));
        return image;
    }

    public final boolean isReady() {
        return colors != null;
    }

    /** Blends the first colour over the second by the first's alpha. */
    public final int blend(int top, int bottom) {
        int alpha = top >>> 24;
        // The bottom's alpha is scaled by what the top lets through: a top alpha of 128 over an
        // opaque bottom gives below = 255 * 127 / 255 = 127, and a result alpha of 255.
        int below = (bottom >>> 24) * (255 - alpha) / 255;
        int blended = alpha + below;
        // Both colours fully transparent: returns 0 rather than dividing by zero below.
        if (blended == 0) {
            return 0;
        }
        int color = blended << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            // Each channel is the average of the two, weighted by the top's alpha and the bottom's
            // visible share.
            int channel = ((top >> shift & 255) * alpha + (bottom >> shift & 255) * below) / blended;
            color |= channel << shift;
        }
        return color;
    }

    /** Multiplies the colour channels; the first colour's alpha is kept. */
    public final int multiply(int color, int multiplier) {
        int product = color & 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            // Each channel pair is scaled back to 0..255: 128 times 255 gives 128, and 128 times 0
            // gives 0.
            product |= (color >> shift & 255) * (multiplier >> shift & 255) / 255 << shift;
        }
        return product;
    }

    /** The state's colour without biome tint. */
    public final int getColor(MutableBlockPos pos, int stateId) {
        return color(stateId);
    }

    /**
     * The state's colour for biome tinting: for a block that takes a tint in a known biome, a grey
     * as bright as its map colour, which the tint from getBiomeTint then colours.
     */
    public final int getTintableColor(MutableBlockPos pos, int stateId, int biomeId) {
        int color = color(stateId);
        // Untinted blocks and unknown biome ids keep their map colour unchanged.
        if (tint(com.evterex.voxelmap.util.Blocks.getState(stateId).t()) == 0 || aig.b(biomeId) == null) {
            return color;
        }
        // The brightest channel becomes the grey, so 0x7FB238 turns into 0xB2B2B2 with its alpha
        // kept.
        int grey = Math.max(color >> 16 & 255, Math.max(color >> 8 & 255, color & 255));
        return color & 0xFF000000 | grey * 0x010101;
    }

    public final void setAlpha(int alpha) {
        translucentAlpha = alpha;
        // A new table, because cached water and ice colours carry the old alpha.
        colors = new int[65536];
    }

    /** The air colour. */
    public final int getAirColor() {
        return color(com.evterex.voxelmap.util.Blocks.airStateId);
    }

    /**
     * The biome tint of the block at pos, averaged over the biomes of the columns around it in the
     * region grid, so tints blend across biome borders; -1 for a block that takes no tint.
     */
    public final int getBiomeTint(AbstractGrid grid, aht world, arc state, int stateId, MutableBlockPos pos, MutableBlockPos regionPos, int x, int z, int scale) {
        int kind = tint(state.t());
        // The column of pos within the grid, counted in steps of scale; a scale under 1 counts as
        // 1. For example, pos 70, x 64 and scale 2 give column 3.
        int localX = (pos.p() - x) / Math.max(1, scale);
        int localZ = (pos.r() - z) / Math.max(1, scale);
        // Nothing is averaged for untinted blocks, or when pos's own column has no known biome.
        if (kind == 0 || aig.b(grid.class__2(localX, localZ)) == null) {
            return -1;
        }
        int red = 0;
        int green = 0;
        int blue = 0;
        int count = 0;
        // The 3 by 3 neighbourhood is clipped to the grid, so a corner column averages over 4
        // columns and an edge column over 6.
        for (int nearX = Math.max(0, localX - 1); nearX <= Math.min(grid.do_() - 1, localX + 1); nearX++) {
            for (int nearZ = Math.max(0, localZ - 1); nearZ <= Math.min(grid.if_() - 1, localZ + 1); nearZ++) {
                aig biome = aig.b(grid.class__2(nearX, nearZ));
                if (biome != null) {
                    int color = kind == 1 ? biome.b(pos) : biome.c(pos);
                    red += color >> 16 & 255;
                    green += color >> 8 & 255;
                    blue += color & 255;
                    count++;
                }
            }
        }
        if (count == 0) {
            return -1;
        }
        // Integer averages, always opaque; the sums hold at most 9 times 255 per channel.
        return 0xFF000000 | red / count << 16 | green / count << 8 | blue / count;
    }

    /** 0 no tint, 1 the biome's grass colour, 2 its foliage colour. */
    private static int tint(ajt block) {
        // The Blocks set of plants and water; water and lily pads keep their own map colour.
        if (!com.evterex.voxelmap.util.Blocks.replaceableBlocks.contains(block) || block == com.evterex.voxelmap.util.Blocks.water
                || block == com.evterex.voxelmap.util.Blocks.flowingWater || block == com.evterex.voxelmap.util.Blocks.waterlily) {
            return 0;
        }
        return block == com.evterex.voxelmap.util.Blocks.leaves || block == com.evterex.voxelmap.util.Blocks.leaves2 || block == com.evterex.voxelmap.util.Blocks.vine ? 2 : 1;
    }

    private int color(int stateId) {
        // Read once into a local, so a table swapped in by setAlpha or reload during the call is
        // not mixed with the old one.
        int[] table = colors;
        int color = table[stateId];
        // 0 marks an uncached entry, so a state whose map colour is 0 is looked up again on every
        // call and stays 0, fully transparent.
        if (color == 0) {
            arc state = com.evterex.voxelmap.util.Blocks.getState(stateId);
            int rgb = state.r().L;
            if (rgb != 0) {
                axe material = state.a();
                // Materials axe.h and axe.w get the settable translucent alpha; every other state
                // gets full alpha.
                color = (material == axe.h || material == axe.w ? translucentAlpha : 255) << 24 | rgb;
                table[stateId] = color;
            }
        }
        return color;
    }
}
