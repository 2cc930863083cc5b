package com.evterex.voxelmap;

import com.evterex.voxelmap.b.TileManager;
import com.evterex.voxelmap.c.c;
import com.evterex.voxelmap.interfaces.BlockRegion;
import com.evterex.voxelmap.util.D;
import com.evterex.voxelmap.util.MapMarker;
import com.evterex.voxelmap.util.u;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

import unnamed.bcf;
import unnamed.bwg;
import unnamed.kk;
import unnamed.rr;
import unnamed.sa;
import unnamed.zj;

/**
 * The radar: a marker on the minimap for each living entity in its square, as the server's
 * radar permissions allow.
 */
public final class Radar implements com.evterex.voxelmap.interfaces.IRadar {
    private final VoxelMap master;
    /**
     * A type whose art failed to load has no entry here, and its markers get a null icon.
     */
    private final Map<u, c> icons = new EnumMap<u, c>(u.class);
    private Map<UUID, MapMarker> markers = new HashMap<UUID, MapMarker>();

    public Radar(VoxelMap master) {
        this.master = master;
    }

    public final void loadIcons(bwg resources) {
        for (c icon : this.icons.values()) {
            // Old textures are released before new ones are made.
            icon.release();
        }
        this.icons.clear();
        // Markers hold the old icons, so they are made again with the new ones.
        this.markers.clear();
        for (u type : u.values()) {
            try {
                InputStream in = resources.a(new kk("voxelmap:images/radar/" + type.icon + ".png")).b();
                BufferedImage art = ImageIO.read(in);
                in.close();
                // A square 6/16 of the art's width in the type's colour, outlined in black.
                BufferedImage square = TileManager.createFilledImage(art, 6, 6, 16, type.red, type.green, type.blue, 255);
                this.icons.put(type, new c(TileManager.createOutlined(TileManager.centerOnSquareCanvas(square), true)));
            } catch (Exception e) {
                System.err.println("Failed loading radar icon " + type.icon + ": " + e.getLocalizedMessage());
            }
        }
    }

    public final void draw(bcf minecraft, D layout) {
        for (MapMarker marker : contacts(minecraft, layout)) {
            // Markers of a type without a loaded icon are skipped.
            if (marker.icons[0] == null) {
                continue;
            }
            marker.icons[0].bind();
            float half = marker.icons[0].image.getWidth() / 2f;
            // The corner on a whole pixel, so that each texel lands on one pixel and the square stays square.
            float x = Math.round(layout.screenX(marker.x) - half) + half;
            float y = Math.round(layout.screenY(marker.z) - half) + half;
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(0, 0);
            GL11.glVertex2f(x - half, y - half);
            GL11.glTexCoord2f(0, 1);
            GL11.glVertex2f(x - half, y + half);
            GL11.glTexCoord2f(1, 1);
            GL11.glVertex2f(x + half, y + half);
            GL11.glTexCoord2f(1, 0);
            GL11.glVertex2f(x + half, y - half);
            GL11.glEnd();
        }
        // Leaves the colour white for whatever draws next.
        BlockRegion.setColor4(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * The markers to show, each updated from its entity: none without the radar permission, other
     * players only with the players permission, mobs only with the mobs permission, and only
     * entities inside the map's square. Markers of entities no longer shown are dropped.
     */
    final List<MapMarker> contacts(bcf minecraft, D layout) {
        RadarSettings permissions = this.master.getRadarSettings();
        List<MapMarker> shown = new ArrayList<MapMarker>();
        // Swapped in at the end, so a marker survives only if its entity is shown on this call.
        Map<UUID, MapMarker> kept = new HashMap<UUID, MapMarker>();
        if (permissions.radarAllowed) {
            for (rr entity : minecraft.f.e) {
                // Only sa instances count, and the player's own entity is never shown.
                if (!(entity instanceof sa) || entity == minecraft.aa() || !layout.contains(entity.p, entity.r)) {
                    continue;
                }
                // zj instances take the PLAYER type and permission; all others take MOB.
                u type = entity instanceof zj ? u.PLAYER : u.MOB;
                if (!(type == u.PLAYER ? permissions.radarPlayersAllowed : permissions.radarMobsAllowed)) {
                    continue;
                }
                // Markers are keyed by entity.bc(), so an entity keeps its marker from one frame
                // to the next.
                MapMarker marker = this.markers.get(entity.bc());
                if (marker == null) {
                    marker = new MapMarker(entity, type);
                    marker.setUuid(entity.bc());
                    marker.setLabel(entity.h_());
                    // The icon is fixed when the marker is made; loadIcons clears markers so that
                    // new art is picked up.
                    marker.icons = new c[] {this.icons.get(type)};
                }
                marker.updateFromEntity();
                // Set after updateFromEntity, so this rotation is the one drawn.
                marker.rotation = entity.v;
                kept.put(marker.uuid, marker);
                shown.add(marker);
            }
        }
        this.markers = kept;
        return shown;
    }
}
