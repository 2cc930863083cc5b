/*
 * Keeps the current world's waypoints in memory, mirrors them into a WaypointEntity that
 * renderWaypoints draws from, and stores them as tab-separated lines in one file per world.
 * loadWorld sets the file and the entity; until it has run, or after leaveWorld, saveWaypoints
 * does nothing and changes reach only the list. Adding, deleting, renaming a subworld or removing
 * a set rewrites the whole file. The active subworld is the name a server sent if there is one,
 * otherwise the chosen one. update derives each waypoint's inDimension and inWorld flags from that
 * name and the current dimension, and those flags decide what is drawn.
 */
package com.evterex.voxelmap;

import com.evterex.voxelmap.interfaces.IWaypointManager;
import com.evterex.voxelmap.util.CommandZtp;
import com.evterex.voxelmap.util.Waypoint;
import com.evterex.voxelmap.util.WaypointEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.lwjgl.opengl.GL11;

import unnamed.bcf;
import unnamed.bct;
import unnamed.bni;
import unnamed.bwg;
import unnamed.rr;

/**
 * Waypoints of the current world, kept in one plain text file per world under
 * mods/VoxelMods/voxelMap/: a line "subworld\tname" for each known subworld and a line
 * "waypoint\tname\tx\ty\tz\tcolour (hex)\tenabled\tsubworld\tdimension ids (comma list)" for each waypoint.
 */
public final class WaypointManager implements IWaypointManager {
    /**
     * List order is the order in which waypoint lines are saved.
     */
    private final ArrayList<Waypoint> waypoints = new ArrayList<Waypoint>();
    /**
     * Known subworld names; knowSubworld never adds "".
     */
    private final HashSet<String> subworlds = new HashSet<String>();
    private String realmsName = "";
    /**
     * When not empty, this takes precedence over chosenSubworld in getSubworld.
     */
    private String sentSubworld = "";
    private boolean subworldSent = false;
    private String chosenSubworld = "";
    /**
     * Decides inDimension in update and is the single dimension given to waypoints made by
     * newWaypoint.
     */
    private int dimension = 0;
    private boolean hidden = false;
    /**
     * Null before loadWorld and after leaveWorld, which makes saveWaypoints a no-op.
     */
    private File file = null;
    /**
     * Holds the same Waypoint objects as the list, so flag changes made by update show up when
     * drawing.
     */
    private WaypointEntity entity = null;
    private Waypoint selected = null;
    private com.evterex.voxelmap.c.h colorSet;
    private com.evterex.voxelmap.c.h otherColorSet;

    public WaypointManager(VoxelMap master) {
    }

    public final ArrayList<Waypoint> getWaypoints() {
        return waypoints;
    }

    public final void deleteWaypoint(Waypoint point) {
        waypoints.remove(point);
        if (entity != null) {
            entity.removeWaypoint(point);
        }
        if (selected == point) {
            selected = null;
        }
        saveWaypoints();
    }

    /** A new world: loads its waypoint file and, in singleplayer, registers /ztp. */
    public final void loadWorld() {
        // Clearing first keeps the previous world's waypoints from being written into the new
        // world's file on the next save.
        waypoints.clear();
        subworlds.clear();
        selected = null;
        entity = new WaypointEntity(bcf.z().f);
        file = new File(bcf.z().w, "mods/VoxelMods/voxelMap/" + com.evterex.voxelmap.c.f.for_(getWorldName()) + ".points");
        if (file.exists()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    // The limit of -1 keeps trailing empty fields. For example,
                    // "waypoint\tHome\t1\t64\t2\tffffff\ttrue\t\t" still splits into 9 parts, with
                    // an empty subworld and an empty dimension list. Lines of any other shape are
                    // skipped.
                    String[] part = line.split("\t", -1);
                    if (part.length == 2 && part[0].equals("subworld")) {
                        subworlds.add(part[1]);
                    } else if (part.length == 9 && part[0].equals("waypoint")) {
                        TreeSet<Integer> dimensions = new TreeSet<Integer>();
                        // An empty list splits into [""], and that entry is skipped, which leaves
                        // the set empty.
                        for (String id : part[8].split(",")) {
                            if (!id.isEmpty()) {
                                dimensions.add(Integer.parseInt(id));
                            }
                        }
                        // The colour field is parsed as hexadecimal, matching the %06x format that
                        // saveWaypoints writes.
                        Waypoint point = new Waypoint(part[1], Integer.parseInt(part[2]), Integer.parseInt(part[3]), Integer.parseInt(part[4]),
                                Integer.parseInt(part[5], 16), Boolean.parseBoolean(part[6]), part[7], dimensions);
                        waypoints.add(point);
                        entity.addWaypoint(point);
                    }
                }
            } catch (Exception e) {
                // Any bad number ends the read; waypoints from the lines before it stay loaded.
                System.err.println("Could not read waypoints from " + file + ": " + e);
            }
        }
        if (bcf.z().D()) {
            bcf.z().E().N().a(new CommandZtp(this));
        }
    }

    public final void addWaypoint(Waypoint waypoint) {
        waypoints.add(waypoint);
        if (entity != null) {
            entity.addWaypoint(waypoint);
        }
        // update runs before saving so that the new waypoint's flags are set before it is drawn.
        update();
        saveWaypoints();
    }

    /** Adds an enabled white waypoint where the player stands, named by its coordinates. */
    public final void newWaypoint() {
        rr player = bcf.z().aa();
        // floor rounds negative positions down: x = -0.5 becomes -1, where a plain cast would give
        // 0.
        int x = (int) Math.floor(player.p);
        int y = (int) Math.floor(player.q);
        int z = (int) Math.floor(player.r);
        TreeSet<Integer> dimensions = new TreeSet<Integer>();
        dimensions.add(dimension);
        addWaypoint(new Waypoint(x + ", " + y + ", " + z, x, y, z, 0xFFFFFF, true, getSubworld(), dimensions));
    }

    public final void saveWaypoints() {
        if (file == null) {
            return;
        }
        List<String> lines = new ArrayList<String>();
        // HashSet iteration gives the subworld lines in no fixed order.
        for (String name : subworlds) {
            lines.add("subworld\t" + name);
        }
        for (Waypoint point : waypoints) {
            StringBuilder dimensions = new StringBuilder();
            for (Integer id : point.dimensions) {
                // Comma-joins the ids in TreeSet order, so {0, -1} is written as "-1,0".
                dimensions.append(dimensions.length() > 0 ? "," : "").append(id);
            }
            // The colour is masked to 24 bits, so any alpha is dropped, and written as six hex
            // digits, for example 0xFF00FF as "ff00ff".
            lines.add("waypoint\t" + point.name + "\t" + point.if_() + "\t" + point.y + "\t" + point.for_() + "\t"
                    + String.format("%06x", point.color & 0xFFFFFF) + "\t" + point.enabled + "\t" + point.world + "\t" + dimensions);
        }
        try {
            file.getParentFile().mkdirs();
            // Files.write with default options truncates the file, so every save replaces its
            // whole contents.
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("Could not write waypoints to " + file + ": " + e);
        }
    }

    /** Marks which waypoints are in the current dimension and subworld. */
    public final void update() {
        String subworld = getSubworld();
        for (Waypoint point : waypoints) {
            point.inDimension = point.dimensions.contains(dimension);
            // A waypoint with an empty subworld belongs to every subworld.
            point.inWorld = point.world.equals("") || point.world.equals(subworld);
        }
    }

    /** The Realms "name-id" of the server joined, or "". */
    public final void setRealmsName(String worldname) {
        realmsName = worldname;
    }

    /** The world's folder name: the Realms name, else the server address, else the singleplayer save. */
    public final String getWorldName() {
        bcf minecraft = bcf.z();
        if (!realmsName.equals("")) {
            return realmsName;
        } else if (minecraft.C() != null) {
            // A server address takes precedence over the singleplayer save name.
            return minecraft.C().b;
        } else if (minecraft.E() != null) {
            return minecraft.E().S();
        }
        return "";
    }

    public final HashSet<String> getWorldNames() {
        // Returns a copy, so callers cannot change the known set.
        return new HashSet<String>(subworlds);
    }

    public final boolean hasSubworlds() {
        // A single subworld does not count; there have to be at least two.
        return subworlds.size() > 1;
    }

    public final boolean hasServerSubworld() {
        return subworldSent;
    }

    /** The subworld name a server sent (fromServer), or "" with false to clear it. */
    public final void setServerSubworld(String subworldName, boolean fromServer) {
        sentSubworld = subworldName;
        subworldSent = fromServer;
        // Registers a non-empty name as known and refreshes the flags for the new active subworld.
        knowSubworld(subworldName);
    }

    public final void removeWaypointSet(String subworldName) {
        // Removing through the iterator avoids a ConcurrentModificationException from the list.
        Iterator<Waypoint> it = waypoints.iterator();
        while (it.hasNext()) {
            Waypoint point = it.next();
            if (point.world.equals(subworldName)) {
                it.remove();
                if (entity != null) {
                    entity.removeWaypoint(point);
                }
            }
        }
        subworlds.remove(subworldName);
        saveWaypoints();
    }

    /**
     * Renames a whole subworld: every waypoint in it moves to newName, and the chosen subworld
     * follows if it was the renamed one.
     */
    public final void renameWaypoint(String subworldName, String newName) {
        for (Waypoint point : waypoints) {
            if (point.world.equals(subworldName)) {
                point.world = newName;
            }
        }
        if (chosenSubworld.equals(subworldName)) {
            chosenSubworld = newName;
        }
        subworlds.remove(subworldName);
        subworlds.add(newName);
        update();
        saveWaypoints();
    }

    /** Chooses the subworld whose waypoint set applies, "" for none. */
    public final void chooseSubworld(String subworldName) {
        chosenSubworld = subworldName;
        knowSubworld(subworldName);
    }

    private void knowSubworld(String name) {
        // Saves only when the name is non-empty and not already known, because add returns false
        // for a duplicate. update runs in either case.
        if (!name.equals("") && subworlds.add(name)) {
            saveWaypoints();
        }
        update();
    }

    /** The dimension entered. */
    public final void setDimension(int dimensionId) {
        dimension = dimensionId;
        update();
    }

    /** Leaving the world. */
    public final void leaveWorld() {
        // Nothing is saved here, since each change has already been written.
        waypoints.clear();
        subworlds.clear();
        selected = null;
        entity = null;
        file = null;
    }

    public final void setHidden(boolean hide) {
        hidden = hide;
    }

    public final String getSubworld() {
        return sentSubworld.equals("") ? chosenSubworld : sentSubworld;
    }

    /** Draws each enabled waypoint of this dimension and subworld as a beam with its name, far ones first. */
    public final void renderWaypoints(float partialTicks) {
        if (hidden || entity == null) {
            return;
        }
        entity.m();
        rr view = bcf.z().aa();
        bct font = bcf.z().k;
        bni.g();
        bni.m();
        bni.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        bni.j();
        bni.a(false);
        for (Waypoint point : entity.waypoints) {
            if (!point.enabled || !point.inDimension || !point.inWorld) {
                continue;
            }
            // Coordinates are relative to the viewer, and the +0.5 centres the beam on the block.
            float x = (float) (point.if_() + 0.5 - view.p);
            float y = (float) (point.y - view.q);
            float z = (float) (point.for_() + 0.5 - view.r);
            float red = (point.color >> 16 & 255) / 255f;
            float green = (point.color >> 8 & 255) / 255f;
            float blue = (point.color & 255) / 255f;
            bni.z();
            GL11.glColor4f(red, green, blue, 0.4f);
            GL11.glBegin(GL11.GL_QUADS);
            // Two crossed vertical quads, 0.4 blocks wide, span world heights 0 to 256 at 40%
            // opacity.
            for (int side = 0; side < 2; side++) {
                float dx = side == 0 ? 0.2f : 0f;
                float dz = side == 0 ? 0f : 0.2f;
                GL11.glVertex3f(x - dx, (float) -view.q, z - dz);
                GL11.glVertex3f(x + dx, (float) -view.q, z + dz);
                GL11.glVertex3f(x + dx, (float) (256 - view.q), z + dz);
                GL11.glVertex3f(x - dx, (float) (256 - view.q), z - dz);
            }
            GL11.glEnd();
            // The name is drawn at most 10 blocks away, in the waypoint's direction.
            double distance = Math.sqrt(x * x + y * y + z * z);
            // For a waypoint 40 blocks away, near is 0.25, so the label sits 10 blocks out along
            // the same direction, one block higher.
            float near = distance > 10 ? (float) (10 / distance) : 1f;
            bni.G();
            bni.b(x * near, y * near + 1, z * near);
            // Rotates by the view's v and w angles so the label faces the camera; the negative
            // scale keeps the text upright at 0.03 block per unit.
            bni.b(-view.v, 0f, 1f, 0f);
            bni.b(view.w, 1f, 0f, 0f);
            bni.c(-0.03f, -0.03f, 0.03f);
            // Shifts the text left by half its width to centre it.
            font.a(point.name, -font.a(point.name) / 2f, 0f, point.color);
            bni.H();
        }
        bni.a(true);
        bni.k();
        bni.l();
        bni.y();
    }

    /** Reloads the icon sets on a resource reload. */
    public final void loadIcons(bwg resources) {
        // Builds the two icon sets anew from the reloaded resources, named "waypoint" and
        // "target".
        colorSet = new com.evterex.voxelmap.c.h(resources, "waypoint");
        otherColorSet = new com.evterex.voxelmap.c.h(resources, "target");
    }

    public final com.evterex.voxelmap.c.h getColorSet() {
        return colorSet;
    }

    public final com.evterex.voxelmap.c.h getOtherColorSet() {
        return otherColorSet;
    }

    public final void setWaypointSelected(Waypoint waypoint, boolean selected) {
        if (selected) {
            this.selected = waypoint;
        } else if (this.selected == waypoint) {
            this.selected = null;
        }
    }

    public final Waypoint getSelectedWaypoint() {
        return selected;
    }
}
