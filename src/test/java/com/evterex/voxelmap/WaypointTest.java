/*
 * Each test starts a host under its own world name in a folder shared by the class, and distinct
 * names keep each .points file apart. Waypoints are made through chat commands, the manager
 * directly and a custom payload naming the subworld. The tests then check the saved file text,
 * loading on the next run, chat links, teleport, rejection of bad commands and filtering by
 * subworld.
 */
package com.evterex.voxelmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evterex.voxelmap.interfaces.AbstractVoxelMap;
import com.evterex.voxelmap.interfaces.IWaypointManager;
import com.evterex.voxelmap.util.Waypoint;

import host.Host;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.cj;
import unnamed.em;

class WaypointTest {
    /**
     * Static, so every test writes into the same folder.
     */
    @TempDir
    static File gameDir;

    /**
     * Stone fills y 0 to 69, so the highest solid block is at y 69.
     */
    private static final List<String> WORLD = Arrays.asList("-16 0 -16 16 69 16 stone");
    private static final String HOME = "/newWaypoint name:Home, x:10, y:70, z:-5";

    private static IWaypointManager waypoints() {
        return AbstractVoxelMap.getInstance().getWaypointManager();
    }

    /**
     * Returns the first waypoint with that name, or null if there is none.
     */
    private static Waypoint find(String name) {
        for (Waypoint point : waypoints().getWaypoints()) {
            if (point.name.equals(name)) {
                return point;
            }
        }
        return null;
    }

    @Test
    void newWaypointIsWrittenToTheWorldFileAndLoadedOnTheNextRun() throws Exception {
        Host host = Host.start(gameDir, "saved", WORLD);
        host.chat(HOME);
        File file = new File(gameDir, "mods/VoxelMods/voxelMap/saved.points");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The fields are tab-separated, with name, x, y and z in that order; the trailing tab
        // shows more fields follow.
        assertTrue(text.contains("waypoint\tHome\t10\t70\t-5\t"), text);
        host.shutdown();

        // A second start under the same world name must read back the file written by the first.
        Host.start(gameDir, "saved", WORLD);
        Waypoint home = find("Home");
        // if_ gives x and for_ gives z.
        assertEquals(Arrays.asList(10, 70, -5), Arrays.asList(home.if_(), home.y, home.for_()));
        // Both flags are true because Home was made in the current dimension and subworld.
        assertTrue(home.inDimension && home.inWorld);
    }

    @Test
    void colourIsWrittenAsSixHexDigits() throws Exception {
        Host.start(gameDir, "colour", WORLD);
        // Empty subworld, dimension 0.
        waypoints().addWaypoint(new Waypoint("Green", 1, 2, 3, 0x00FF00, true, "", new TreeSet<Integer>(Arrays.asList(0))));
        File file = new File(gameDir, "mods/VoxelMods/voxelMap/colour.points");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Written on add, without a shutdown, as six lower-case hex digits with the leading zeros
        // kept: 0x00FF00 becomes 00ff00.
        assertTrue(text.contains("waypoint\tGreen\t1\t2\t3\t00ff00\t"), text);
    }

    @Test
    void waypointTextInChatComesBackAsAClickThatAddsIt() {
        Host host = Host.start(gameDir, "chat", WORLD);
        String seen = host.chat("meet at [name:Base, x:1, y:64, z:2]");
        // The received line is echoed with the run-command the click would send.
        assertEquals("<Player> meet at [name:Base, x:1, y:64, z:2] [click: /newWaypoint name:Base, x:1, y:64, z:2]", seen);

        // "[click: " is 8 characters long, so this takes the text after it up to but not including
        // the closing ']': "/newWaypoint name:Base, x:1, y:64, z:2".
        host.chat(seen.substring(seen.indexOf("[click: ") + 8, seen.length() - 1));
        assertEquals(64, find("Base").y);
    }

    @Test
    void ztpMovesThePlayerOntoTheGroundAtTheWaypoint() {
        Host host = Host.start(gameDir, "ztp", WORLD);
        host.chat(HOME);
        host.chat("/ztp Home");
        // The player lands at the block centre: 10 + 0.5 = 10.5 and -5 + 0.5 = -4.5, at y 70, on
        // top of the stone at y 69.
        assertEquals(Arrays.asList(10.5, 70.0, -4.5), Arrays.asList(host.player.p, host.player.q, host.player.r));
        assertTrue(host.world.o(new cj(10, 69, -5)).a().k());
    }

    @Test
    void newWaypointWithAMissingOrNonNumericCoordinateAddsNothing() {
        Host host = Host.start(gameDir, "bad", WORLD);
        String usage = "Usage: /newWaypoint name:<name>, x:<x>, y:<y>, z:<z>";
        // A missing y fails the pattern, and so does "high", which is not a digit run.
        assertEquals(usage, host.chat("/newWaypoint name:Home, x:10, z:-5"));
        assertEquals(usage, host.chat("/newWaypoint name:Home, x:10, y:high, z:-5"));
        assertTrue(waypoints().getWaypoints().isEmpty());
        // A rejected command saves nothing, so the file is never even created.
        assertFalse(new File(gameDir, "mods/VoxelMods/voxelMap/bad.points").exists());
    }

    @Test
    void waypointsBelongToTheSubworldTheServerNamed() {
        Host host = Host.start(gameDir, "subworlds", WORLD);
        // Home is made while the subworld is north, so it belongs to north.
        sendWorldName(host, "north");
        host.chat(HOME);
        sendWorldName(host, "south");
        assertEquals("south", waypoints().getSubworld());
        assertTrue(waypoints().hasSubworlds() && waypoints().hasServerSubworld());
        // After the switch to south, Home is no longer in the current world.
        assertFalse(find("Home").inWorld);

        host.chat("/ztp Home");
        // /ztp must leave the player where it was, at x 0.5, instead of moving it to Home's 10.5.
        assertEquals(0.5, host.player.p);
    }

    private static void sendWorldName(Host host, String name) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        // The payload is a zero byte, a one-byte length and the UTF-8 name; "north" gives 00 05
        // followed by its five bytes.
        em data = new em(Unpooled.buffer().writeByte(0).writeByte(bytes.length).writeBytes(bytes));
        host.mod.onCustomPayload("world_id", data);
    }
}
