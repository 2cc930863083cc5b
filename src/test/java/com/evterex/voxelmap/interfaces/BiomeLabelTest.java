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
                grid.class_(x, y, x < 300 ? 1 : x < 400 ? -1 : 99);
            }
        }
        grid.initialize();
        grid.update(false);
        List<b> labels = grid.getSnapshots();
        assertEquals(2, labels.size());
        b plains = labels.get(0);
        b unknown = labels.get(1);
        assertEquals("Plains", plains.do__2);
        assertEquals(1, plains.do_);
        assertEquals(300 * 360, plains.if_);
        // A label with room to spare sits at the middle of its block
        assertEquals(149, plains.for_);
        assertEquals(179, plains.int_);
        assertEquals("Unknown", unknown.do__2);
        assertEquals(360 * 360, unknown.if_);
        assertEquals(579, unknown.for_);
    }
}
