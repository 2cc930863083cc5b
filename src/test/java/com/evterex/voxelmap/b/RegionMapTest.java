package com.evterex.voxelmap.b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.interfaces.IPersistentMap;
import com.evterex.voxelmap.litemod.LiteModVoxelMap;

import host.Host;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ajt;
import unnamed.cj;

class RegionMapTest {
    @TempDir
    static Path game;

    private static Host start(List<String> lines) throws Exception {
        // The loads an earlier test queued end before its cache files go
        y.do__3.submit(() -> { }).get();
        // The cache is wiped because the game folder outlives each test, and stale zips would feed
        // old regions into the next run.
        File cache = new File(game.toFile(), "mods/VoxelMods/voxelMap/cache");
        if (cache.exists()) {
            // Paths are deleted in descending order, so a child, which compares greater than its
            // parent path, is removed before its folder and each folder is empty when it is
            // deleted.
            Files.walk(cache.toPath()).sorted((p, q) -> q.compareTo(p)).forEach(p -> p.toFile().delete());
        }
        Host host = Host.start(game.toFile(), "valley", lines);
        // Without this wait the assertions could run before the region loads that start queued
        // have filled the map.
        host.waitForMapWork();
        return host;
    }

    private static List<String> valley() throws Exception {
        // The path is relative to the working directory the tests run in.
        return Files.readAllLines(Paths.get("worlds/valley.txt"));
    }

    private static IPersistentMap map() {
        return AbstractVoxelMap.getInstance().getPersistentMap();
    }

    /** The one cache file of a region, wherever the world and subworld folders put it. */
    private static File cached(String region) throws Exception {
        // The whole cache tree is searched, and the assertion below fails on zero or several
        // matches, so a region saved twice under different folders is caught.
        File[] found = Files.walk(new File(game.toFile(), "mods/VoxelMods/voxelMap/cache").toPath())
                .filter(p -> p.getFileName().toString().equals(region + ".zip")).map(Path::toFile).toArray(File[]::new);
        assertEquals(1, found.length, Arrays.toString(found));
        return found[0];
    }

    @Test
    void chunksTheGameReceivesBecomeRegionData() throws Exception {
        start(valley());
        // Region 0,0 holds world columns 0 to 255 on both axes, so the column at 5,5 has local
        // index 5,5.
        b tile = map().getTiles(0, 0, 0, 0)[0];
        ChunkData data = tile.do__11();
        assertEquals(63, data.do__2(5, 5));
        assertEquals(ajt.j(ajt.b("grass").u()), data.if__2(5, 5));
        assertEquals(71, data.do__2(12, 12));
        assertEquals(ajt.j(ajt.b("leaves").u()), data.if__2(12, 12));
        // x -20 lies in region -1, 236 blocks from its edge: the lake
        assertEquals(63, map().getHeight(-20, 20));
        assertEquals(ajt.j(ajt.b("water").u()), map().getTiles(-1, -1, 0, 0)[0].do__11().if__2(236, 20));
    }

    @Test
    void shutdownSavesRegionsAndTheNextRunReadsThemBackUnderTheWorldsOwnChunks() throws Exception {
        Host host = start(valley());
        host.shutdown();
        // A null world or server name would show up as "null" in the folder path, so the path is
        // checked for it.
        File file = cached("0,0");
        assertFalse(file.getPath().contains("null"), file.getPath());
        assertEquals("valley", file.getParentFile().getParentFile().getName());
        assertTrue(file.getParentFile().getName().contains("(dimension 0)"), file.getPath());
        ZipInputStream zip = new ZipInputStream(new FileInputStream(file));
        ZipEntry entry = zip.getNextEntry();
        assertEquals("data", entry.getName());
        int size = 0;
        while (zip.read() != -1) {
            size++;
        }
        zip.close();
        // The single "data" entry holds 17 bytes for each of the 256 by 256 columns of a region:
        // 1,114,112 bytes.
        assertEquals(256 * 256 * 17, size);

        // Second run: only chunk 0,0 stands in the world, as a stone block up to 70
        Host.start(game.toFile(), "valley", Arrays.asList("0 0 0 15 70 15 stone")).waitForMapWork();
        // Column 5,5 lies in the one chunk that is present, so this height comes from the new
        // stone, whose top block is at 70.
        assertEquals(71, map().getHeight(5, 5));
        // Column 20,5 lies outside chunk 0,0, whose columns run from 0 to 15, so its height can
        // only come from the region saved by the first run.
        assertEquals(63, map().getHeight(20, 5));
    }

    @Test
    void regionsPastTheCapAreSavedAndDropped() throws Exception {
        Host host = start(valley());
        // With room for one region, loading a second region exceeds the cap.
        AbstractVoxelMap.getInstance().getPersistentMapSettings().regionsInMemory = 1;
        // Block 1000,1000 lies in region 3,3 (1000 / 256 = 3), far from the regions that start
        // loaded.
        host.world.a(new cj(1000, 60, 1000), ajt.b("stone").u());
        LiteModVoxelMap.newNetworkChunk(host.world.f(new cj(1000, 60, 1000)), null, 0, true);
        host.waitForMapWork();
        // The stone is at y 60 and the reported height is one above it.
        assertEquals(61, map().getHeight(1000, 1000));
        assertEquals(64, map().getHeight(5, 5));
        // Each of these finds exactly one zip, which shows that both regions loaded by start were
        // written to cache.
        cached("0,0");
        cached("-1,-1");
    }

    @Test
    void regionDataShiftsByColumnsAndRowsWhileCompressed() {
        ChunkData data = new ChunkData(256, 256);
        // The value 70 is set at column 1, row 0 of the 256 by 256 grid.
        data.do__3(1, 0, 70);
        data.compress();
        // Shifting by 1 moves the value at column 1 to column 0.
        data.do__4(1);
        assertEquals(70, data.do__2(0, 0));
        // Compressing again before the second shift tests a row shift on compressed data.
        data.compress();
        // Shifting by -1 moves row 0 to row 1, so the value set at 1,0 ends at 0,1.
        data.if__4(-1);
        assertEquals(70, data.do__2(0, 1));
    }
}
