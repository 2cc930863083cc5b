package com.evterex.voxelmap.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evterex.voxelmap.util.IntGrid;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.bcf;

class BiomeLabelTest {
    @Test
    void eachOneBiomeRegionGetsALabelAndUnknownGroundNone() {
        new bcf(new File("target"), 854, 480);
        IntGrid grid = new IntGrid(760, 360);
        // Plains on the left, no biome in a middle strip, an unregistered id on the right
        for (int x = 0; x < 760; x++) {
            for (int y = 0; y < 360; y++) {
                // −1 means no biome and 99 is not registered; they are kept apart to check that
                // these are labelled differently.
                grid.class_(x, y, x < 300 ? 1 : x < 400 ? -1 : 99);
            }
        }
        grid.initialize();
        grid.update(false);
        List<BiomeLabel> labels = grid.getSnapshots();
        // The −1 strip gets no label; the 99 block gets "Unknown".
        assertEquals(2, labels.size());
        BiomeLabel plains = labels.get(0);
        BiomeLabel unknown = labels.get(1);
        assertEquals("Plains", plains.name);
        assertEquals(1, plains.id);
        assertEquals(300 * 360, plains.cellCount);
        // A label with room to spare sits at the middle of its block
        assertEquals(149, plains.centerX);
        assertEquals(179, plains.centerZ);
        assertEquals("Unknown", unknown.name);
        // Columns 400 to 759 give 360 × 360 cells. Their centre is (400 + 759) / 2 = 579.
        assertEquals(360 * 360, unknown.cellCount);
        assertEquals(579, unknown.centerX);
    }
}
