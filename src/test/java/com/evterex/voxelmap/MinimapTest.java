/*
 * One host, shared by every test, runs a stone platform with a second player, a zombie and a
 * far-off cow. The tests check that a block change and a lightmap reach the persistent map, that
 * radar contacts follow the server's permissions, and that marker outlines handle an image wider
 * than it is tall. Because the tests share the host's state, a test that changes a permission sets
 * it back before returning.
 */
package com.evterex.voxelmap;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evterex.voxelmap.b.TileManager;
import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.util.D;
import com.evterex.voxelmap.util.MapMarker;

import host.Host;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ajt;
import unnamed.cj;
import unnamed.rr;

class MinimapTest {
    @TempDir
    static File gameDir;
    static Host host;

    @BeforeAll
    static void start() {
        host = Host.start(gameDir, "minimap", Arrays.asList(
                "-24 0 -24 24 3 24 stone",
                "entity player 10.5 4 -6.5",
                "entity zombie -20.5 4 3.5",
                "entity cow 300 4 300"));
    }

    @AfterAll
    static void stop() {
        host.shutdown();
    }

    static TileManager persistentMap() {
        return (TileManager) AbstractVoxelMap.getInstance().getPersistentMap();
    }

    @Test
    void blockChangeNearPlayerReachesPersistentMap() {
        // The regions the join queued are read first, so only the hand-on can bring the change.
        host.waitForMapWork();
        host.world.a(new cj(5, 11, 7), ajt.b("stone").u());
        host.tick();
        host.waitForMapWork();
        host.tick();
        // The stone placed at y 11 makes the column height 12, one above that block.
        assertEquals(12, persistentMap().getHeight(5, 7));
    }

    @Test
    void lightmapReachesPersistentMapAsItsOwnCopy() throws Exception {
        // The live array is taken, so the writes below change what the next tick hands on.
        int[] lightmap = host.minecraft.o.g;
        lightmap[0] = 0xFF102030;
        host.tick();
        // Reflection reads the private colorLookup field to see the table the map actually kept.
        Field table = TileManager.class.getDeclaredField("colorLookup");
        table.setAccessible(true);
        assertEquals(0xFF102030, ((int[]) table.get(persistentMap()))[0]);
        // A change after the hand-on must not show in the kept table, or the next one would not be seen as new.
        lightmap[0] = 0xFF405060;
        assertEquals(0xFF102030, ((int[]) table.get(persistentMap()))[0]);
    }

    static List<String> contacts() {
        // 128 pixels at scale 1 shows 64 blocks each way from the player; the cow at 300,300 is
        // far outside this square.
        D layout = new D(0, 0, 128, 1.0f, host.player.p, host.player.r);
        List<String> names = new ArrayList<String>();
        for (MapMarker marker : ((Radar) AbstractVoxelMap.getInstance().getRadar()).contacts(host.minecraft, layout)) {
            names.add(marker.label + "@" + marker.x + "," + marker.z);
        }
        return names;
    }

    @Test
    void radarShowsWhatThePermissionsAllow() {
        // The player's own entity and the cow far outside the map get no marker.
        assertEquals(Arrays.asList("Player1@10.5,-6.5", "zombie@-20.5,3.5"), contacts());
        rr zombie = host.world.e.get(1);
        // Moves the zombie to x -30.5, still inside the 64-block radius, so its marker must follow
        // its current position.
        zombie.a(-30.5, 4, 3.5);
        host.permission("radarplayers", false);
        assertEquals(Arrays.asList("zombie@-30.5,3.5"), contacts());
        host.permission("radarplayers", true);
        host.permission("radarmobs", false);
        assertEquals(Arrays.asList("Player1@10.5,-6.5"), contacts());
        host.permission("radarmobs", true);
        // With radar off, nothing shows, even though both the player and mob flags are allowed
        // again.
        host.permission("radar", false);
        assertEquals(Arrays.asList(), contacts());
        // Restored so later tests on the shared host see radar on.
        host.permission("radar", true);
    }

    @Test
    void markerOutlineFollowsAnImageWiderThanItIsTall() {
        BufferedImage art = new BufferedImage(4, 2, BufferedImage.TYPE_4BYTE_ABGR);
        // x 3 lies beyond the height of 2, so the read would fall outside the image if width and
        // height were swapped.
        art.setRGB(3, 0, 0xFFFF0000);
        BufferedImage outlined = TileManager.createOutlined(art, true);
        assertEquals(0xFFFF0000, outlined.getRGB(3, 0));
        // (2,1) is the red pixel's diagonal neighbour, so the outline must reach diagonals and
        // turn them opaque black.
        assertEquals(0xFF000000, outlined.getRGB(2, 1));
    }
}
