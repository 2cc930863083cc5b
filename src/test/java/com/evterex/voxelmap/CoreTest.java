/*
 * Drives the whole mod through a Host started on a small world in a fresh game folder, then shuts
 * it down. The tests check that every part exists at start and that settings and biome colours
 * survive a restart. They also check that server permissions reach the radar and cave flags and
 * that clearing them restores them. Finally they check exact persistent-map pixel colours and that
 * compression round-trips and rejects truncated input.
 */
package com.evterex.voxelmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evterex.voxelmap.b.ChunkData;
import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.util.MutableBlockPos;
import com.mumfrey.liteloader.core.LiteLoader;

import host.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.DataFormatException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoreTest {
    /**
     * Each line reads as two corners and a block name. The water patch at x 4 to 6, z 0 to 2 sits
     * in the grass layer at y 3, above the sand, and the colour test samples it at x 5, z 1.
     */
    static final List<String> WORLD = Arrays.asList("-16 0 -16 15 2 15 sand", "-16 3 -16 15 3 15 grass", "4 3 0 6 3 2 water");

    /**
     * An instance field, so each test gets its own empty folder and no saved file leaks between
     * tests.
     */
    @TempDir
    File gameDir;

    /**
     * Reads the current instance on each call, so after a restart it returns the new one rather
     * than a stale reference.
     */
    static VoxelMap master() {
        return (VoxelMap) AbstractVoxelMap.getInstance();
    }

    @Test
    void startUpCreatesEveryPart() {
        Host host = Host.start(gameDir, "core", WORLD);
        VoxelMap master = master();
        for (Object part : new Object[] { master.getMapSettings(), master.getRadarSettings(), master.getPersistentMapSettings(), master.getMinimap(), master.getRadar(), master.getColorManager(),
                master.getWaypointManager(), master.getDimensionManager(), master.getPersistentMap(), master.getColorChangeNotifier() }) {
            assertNotNull(part);
        }
        assertTrue(host.minecraft.O().a().contains("voxelmap"));
        // The dimension list already holds the overworld at index 0 straight after start.
        assertEquals("Overworld", master.getDimensionManager().getPoint(0).name);
        host.shutdown();
    }

    @Test
    void settingsAndBiomeColoursAreSavedAtShutdownAndReadAtStart() throws Exception {
        Host host = Host.start(gameDir, "core", WORLD);
        master().getMapSettings().chunkGrid = true;
        master().getMapSettings().biomeMode = 2;
        master().getPersistentMapSettings().regionsInMemory = 12;
        // Asking for biome 1 creates and stores its generated colour, which shutdown must then
        // write out.
        int plains = com.evterex.voxelmap.util.d.do__2(1);
        host.shutdown();

        File colours = new File(gameDir, "mods/VoxelMods/biomecolors.txt");
        // Only biome 1 was asked for, so the file must hold exactly that one line, with its colour
        // in six upper-case hex digits.
        assertEquals(Collections.singletonList(String.format("1 %06X Plains", plains)), Files.readAllLines(colours.toPath(), StandardCharsets.UTF_8));
        // Overwrites the file with a colour the generator cannot produce, so the next start must
        // read the file rather than regenerate.
        Files.write(colours.toPath(), "1 123456 Plains\n".getBytes(StandardCharsets.UTF_8));

        host = Host.start(gameDir, "core", WORLD);
        assertTrue(master().getMapSettings().chunkGrid);
        assertEquals(2, master().getMapSettings().biomeMode);
        // Expected true after restart although this test never sets it.
        assertTrue(master().getMapSettings().biomeTint);
        assertEquals(12, master().getPersistentMapSettings().regionsInMemory);
        // Any generated colour has 0xD9 as its top channel, so 0x123456 can only come from the
        // file.
        assertEquals(0x123456, com.evterex.voxelmap.util.d.do__2(1));
        host.shutdown();
    }

    @Test
    void serverPermissionsReachRadarAndCaveFlagsAndClearingRestoresThem() {
        Host host = Host.start(gameDir, "core", WORLD);
        host.permission("radarplayers", false);
        host.permission("cavemode", false);
        RadarSettings radar = master().getRadarSettings();
        // Only the players flag drops; the radar and mob flags stay allowed.
        assertTrue(radar.radarAllowed);
        assertFalse(radar.radarPlayersAllowed);
        assertTrue(radar.radarMobsAllowed);
        // The cavemode permission maps onto the map settings, not the radar settings.
        assertFalse(master().getMapSettings().cavesAllowed);

        // Clearing goes through the mod's callback and must put both withdrawn flags back to
        // allowed.
        host.mod.onPermissionsCleared(LiteLoader.getClientPermissionsManager());
        assertTrue(radar.radarPlayersAllowed);
        assertTrue(master().getMapSettings().cavesAllowed);
        host.shutdown();
    }

    /** Pixels as the persistent map draws them from the world: grass tinted by biome, water over its floor. */
    @Test
    void mapColoursTintGrassByBiomeAndShowTheFloorThroughWater() {
        Host host = Host.start(gameDir, "core", WORLD);
        // Columns 12 to 15 of chunk 0,0 become biome 4, so column 14 is well inside it and column
        // 12 sits on its edge.
        for (int x = 12; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                host.world.a(0, 0).setBiome(x, z, 4);
            }
        }
        MapSettings settings = master().getMapSettings();
        // Shading and lighting are off, so a pixel is block colour and tint alone and exact values
        // can be compared.
        settings.heightShading = false;
        settings.slopeShading = false;
        settings.dynamicLighting = false;
        com.evterex.voxelmap.interfaces.IPersistentMap map = master().getPersistentMap();
        ChunkData grid = new ChunkData(256, 256);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // Every one of the 256 columns of chunk 0,0 is processed before any pixel is read.
                map.do__9(grid, host.world, host.world.a(0, 0), new MutableBlockPos(0, 0, 0), false, 0, 0, x, z);
            }
        }
        int plains = pixel(map, grid, host, 1);
        int forest = pixel(map, grid, host, 14);
        int border = pixel(map, grid, host, 12);
        // grey of the grass map colour (0xB2) times the plains grass colour 0x91BD59
        assertEquals(0xFF65833E, plains);
        assertEquals(0xFF54863E, forest);
        assertNotEquals(plains, border);
        assertNotEquals(forest, border);
        // water (0x4040FF at alpha 0xB0) over sand (0xF7E9A3)
        assertEquals(0xFF7874E2, pixel(map, grid, host, 5));

        // The columns are not processed again, so the setting must take effect on the next read.
        settings.biomeTint = false;
        assertEquals(0xFF7FB238, pixel(map, grid, host, 1));
        host.shutdown();
    }

    /**
     * Reads local column x at local z 1 with scale 1; z 1 lies inside the water patch's z range of
     * 0 to 2, so x 5 hits water and x 1 hits grass.
     */
    static int pixel(com.evterex.voxelmap.interfaces.IPersistentMap map, ChunkData grid, Host host, int x) {
        return map.getBlockColor(grid, host.world, new MutableBlockPos(0, 0, 0), new MutableBlockPos(0, 0, 0), false, 0, 0, 0, x, 1, 1);
    }

    @Test
    void compressedDataInflatesBackAndTruncatedDataFails() throws Exception {
        // One non-zero byte among 100000 zeros must pack to under 1000 bytes and come back
        // unchanged.
        byte[] data = new byte[100000];
        data[777] = 42;
        byte[] packed = com.evterex.voxelmap.a.a.Compression.deflate(data);
        assertTrue(packed.length < 1000);
        assertTrue(Arrays.equals(data, com.evterex.voxelmap.a.a.Compression.inflate(packed)));
        // Half of the packed bytes must make inflate throw rather than return short data.
        assertThrows(DataFormatException.class, () -> com.evterex.voxelmap.a.a.Compression.inflate(Arrays.copyOf(packed, packed.length / 2)));
    }
}
