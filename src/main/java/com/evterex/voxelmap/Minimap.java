package com.evterex.voxelmap;

import com.evterex.voxelmap.interfaces.BlockRegion;
import com.evterex.voxelmap.util.ChunkTrackerGrid;
import com.evterex.voxelmap.util.D;

import org.lwjgl.opengl.GL11;

import unnamed.aht;
import unnamed.ase;
import unnamed.bcf;
import unnamed.bni;
import unnamed.cj;
import unnamed.rr;

/**
 * The minimap: keeps the persistent map fed with the chunks and lighting around the player, and
 * draws a square of it in the top right corner of the HUD with the player's heading and the radar.
 */
public final class Minimap implements com.evterex.voxelmap.interfaces.IMinimap {
    /** Side of the map square and gap to the screen edge, in pixels. */
    private static final int SIZE = 128;
    private static final int MARGIN = 4;
    /** Side of the square of chunks watched around the player's chunk. */
    private static final int CHUNK_GRID = 9;

    private final VoxelMap master;
    private bcf game;
    private ChunkTrackerGrid chunks;
    private float scale = 1.0f;
    private float opacity = 1.0f;
    private boolean smooth = false;

    public Minimap(VoxelMap master) {
        this.master = master;
        this.game = bcf.z();
        this.chunks = new ChunkTrackerGrid(CHUNK_GRID, CHUNK_GRID, this);
    }

    public final void processChunk(ase chunk) {
        this.master.getPersistentMap().processChunk(chunk);
    }

    /**
     * Hands on the current lightmap (a change redraws the whole map), then follows the player with
     * the chunk grid: loads and unloads are handed on at once, changed chunks on a game tick.
     */
    public final void update(boolean clock) {
        // With either reference null, nothing is fed or tracked.
        if (this.game.f == null || this.game.aa() == null) {
            return;
        }
        this.master.getPersistentMap().setLightmap(getColors());
        // Only x and z matter to the chunk grid; y is passed as 0.
        this.chunks.setCenter(new cj(this.game.aa().p, 0, this.game.aa().r));
        this.chunks.updateAll(clock);
    }

    /**
     * Draws the map in display pixels, whatever GUI scale the HUD pass uses, in a projection of its
     * own; both matrices are left as they were found.
     */
    public final void draw(bcf minecraft) {
        // Each flush here pairs with the stepState for the same matrix mode at the end of draw.
        // Keep the pairs matched, and switch mode before each one.
        bni.f(GL11.GL_PROJECTION);
        BlockRegion.flush();
        BlockRegion.resetState();
        // Top and bottom are swapped so y grows downward; the depth range 1000..3000 takes in the
        // -2000 shift set below.
        BlockRegion.setProjection(0.0, minecraft.d, minecraft.e, 0.0, 1000.0, 3000.0);
        bni.f(GL11.GL_MODELVIEW);
        BlockRegion.flush();
        BlockRegion.resetState();
        BlockRegion.setVec3(0.0f, 0.0f, -2000.0f);

        rr view = minecraft.aa();
        // The square sits SIZE + MARGIN from the right edge: with minecraft.d at 1920, its left is
        // 1788.
        D layout = new D(minecraft.d - SIZE - MARGIN, MARGIN, SIZE, this.scale, view.p, view.r);
        double radius = layout.radius();
        // Region indices covering the view. floor keeps negatives right, so x = -1 falls in region
        // -1, not 0.
        int minX = (int) Math.floor((view.p - radius) / 256.0);
        int maxX = (int) Math.floor((view.p + radius) / 256.0);
        int minZ = (int) Math.floor((view.r - radius) / 256.0);
        int maxZ = (int) Math.floor((view.r + radius) / 256.0);
        com.evterex.voxelmap.b.b[] tiles = this.master.getPersistentMap().getTiles(minX, maxX, minZ, maxZ);

        BlockRegion.enableState(GL11.GL_BLEND);
        bni.a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        BlockRegion.disableState(GL11.GL_TEXTURE_2D);
        BlockRegion.setColor4(0.0f, 0.0f, 0.0f, 0.6f * this.opacity);
        // A frame 2 pixels wider than the map on each side, at 60% of the opacity.
        quad(layout.left - 2, layout.top - 2, layout.left + SIZE + 2, layout.top + SIZE + 2, 0, 0, 1, 1);

        BlockRegion.enableState(GL11.GL_TEXTURE_2D);
        BlockRegion.setColor4(1.0f, 1.0f, 1.0f, this.opacity);
        for (int n = 0; n < tiles.length; n++) {
            // A missing tile, or one with texture 0, is skipped and leaves the backdrop showing.
            int texture = tiles[n] == null ? 0 : tiles[n].int__2();
            if (texture == 0) {
                continue;
            }
            // Tiles are row-major by Z; each covers 256 by 256 blocks from region * 256.
            double tileX = (minX + n % (maxX - minX + 1)) * 256.0;
            // A row holds maxX - minX + 1 tiles: with minX and minZ at -1 and maxX at 0, n = 3 is
            // region (0, 0).
            double tileZ = (minZ + n / (maxX - minX + 1)) * 256.0;
            // Clipped to the view square, so edge tiles do not spill outside the map.
            double x1 = Math.max(tileX, view.p - radius);
            double x2 = Math.min(tileX + 256.0, view.p + radius);
            double z1 = Math.max(tileZ, view.r - radius);
            double z2 = Math.min(tileZ + 256.0, view.r + radius);
            // The tile lies wholly outside the view, or its slice has no width.
            if (x1 >= x2 || z1 >= z2) {
                continue;
            }
            bni.i(texture);
            // Set after binding, since filters belong to each texture object.
            int filter = this.smooth ? GL11.GL_LINEAR : GL11.GL_NEAREST;
            BlockRegion.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
            BlockRegion.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
            // Texture coordinates are the clipped span as a fraction of 256: clipping 64 blocks
            // into a tile gives a u of 0.25.
            quad(layout.screenX(x1), layout.screenY(z1), layout.screenX(x2), layout.screenY(z2),
                    (float) ((x1 - tileX) / 256.0), (float) ((z1 - tileZ) / 256.0), (float) ((x2 - tileX) / 256.0), (float) ((z2 - tileZ) / 256.0));
        }

        // The arrow points north at yaw 180; yaw 0 faces south.
        BlockRegion.disableState(GL11.GL_TEXTURE_2D);
        BlockRegion.flush();
        BlockRegion.setVec3(layout.screenX(view.p), layout.screenY(view.r), 0.0f);
        bni.b(view.v + 180.0f, 0.0f, 0.0f, 1.0f);
        // The larger black dart is drawn first, so the white one on top leaves a 2-pixel outline.
        arrow(0.0f, 0.0f, 0.0f, 7.0f);
        arrow(1.0f, 1.0f, 1.0f, 5.0f);
        BlockRegion.stepState();
        BlockRegion.enableState(GL11.GL_TEXTURE_2D);
        // White at full alpha, so the radar's icons draw untinted.
        BlockRegion.setColor4(1.0f, 1.0f, 1.0f, 1.0f);

        com.evterex.voxelmap.interfaces.IRadar radar = this.master.getRadar();
        if (radar != null) {
            radar.draw(minecraft, layout);
        }
        BlockRegion.disableState(GL11.GL_BLEND);

        bni.f(GL11.GL_PROJECTION);
        BlockRegion.stepState();
        bni.f(GL11.GL_MODELVIEW);
        BlockRegion.stepState();
    }

    private static void quad(float x1, float y1, float x2, float y2, float u1, float v1, float u2, float v2) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(u1, v1);
        GL11.glVertex2f(x1, y1);
        GL11.glTexCoord2f(u1, v2);
        GL11.glVertex2f(x1, y2);
        GL11.glTexCoord2f(u2, v2);
        GL11.glVertex2f(x2, y2);
        GL11.glTexCoord2f(u2, v1);
        GL11.glVertex2f(x2, y1);
        GL11.glEnd();
    }

    /** A dart of the given half-size pointing up, in the given colour. */
    private static void arrow(float red, float green, float blue, float size) {
        BlockRegion.setColor3(red, green, blue);
        GL11.glBegin(GL11.GL_TRIANGLES);
        GL11.glVertex2f(0.0f, -size);
        GL11.glVertex2f(-size * 0.7f, size * 0.8f);
        GL11.glVertex2f(size * 0.7f, size * 0.8f);
        GL11.glEnd();
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getOpacity() {
        return this.opacity;
    }

    /** A new world: the chunk grid starts over around the player there. */
    public final void setWorld(aht world) {
        this.chunks = new ChunkTrackerGrid(CHUNK_GRID, CHUNK_GRID, this);
    }

    public final void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public final void attach(bcf minecraft) {
        this.game = minecraft;
    }

    /** A copy of the game's lightmap, so the persistent map can tell a later change from it. */
    public final int[] getColors() {
        return this.game.o.g.clone();
    }
}
