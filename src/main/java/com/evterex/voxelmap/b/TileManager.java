/*
 * Keeps the map's regions as b objects under keys such as "-1,3", held both in tileMap for lookups
 * by key and in the tiles list, which carries the size cap and the idle pass. getTiles hands out a
 * cached row-major array for a requested rectangle, and processChunk adds or refreshes the entry
 * for each incoming chunk. do__9 scans one block column and writes heights, block values and
 * packed light for four layers into an AbstractGrid; getBlockColor reads them back to build an
 * ARGB colour with shading, water, transparency, biome overlay and grid lines. The static methods
 * read OpenGL textures and crop, scale, pad and outline BufferedImages.
 */
package com.evterex.voxelmap.b;

import com.google.common.collect.Maps;
import com.evterex.voxelmap.interfaces.IVoxelMap;
import com.evterex.voxelmap.util.MutableBlockPos;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.aht;
import unnamed.ahz;
import unnamed.aig;
import unnamed.ajt;
import unnamed.alt;
import unnamed.aor;
import unnamed.arc;
import unnamed.ase;
import unnamed.axe;
import unnamed.bcf;
import unnamed.bni;
import unnamed.kk;

public class TileManager implements com.evterex.voxelmap.interfaces.IChunkProcessor, com.evterex.voxelmap.interfaces.IPersistentMap {
	private MutableBlockPos blankPos = new MutableBlockPos(0, 0, 0);
	private com.evterex.voxelmap.interfaces.IColorManager colorManager;
	private int updateCount;
	private com.evterex.voxelmap.MapSettings settings;
	private IVoxelMap voxelMap;
	private int tileCount;
	private int rowCount;
	private int colCount;
	/**
	 * A synchronized list: every iteration below sits inside synchronized (tiles), as
	 * Collections.synchronizedList requires, and the sort and subList clearing in removeStaleTiles
	 * happen under that same lock.
	 */
	private List<b> tiles = Collections.<b>synchronizedList(new ArrayList<b>());
	/**
	 * Check-then-insert runs inside synchronized (tileMap) in getTiles and processChunk, so two
	 * callers cannot create two objects for one key; the reads in isRegionLoaded, hasBlock and
	 * getHeight take no lock.
	 */
	private ConcurrentHashMap<String, b> tileMap = new ConcurrentHashMap<String, b>(150, 0.9f, 2);
	/**
	 * Its regionsInMemory sets the cap in removeStaleTiles, and onTick writes centreX and centreZ
	 * into it.
	 */
	u worldSettings;
	/**
	 * Bounds of the last rectangle returned by getTiles; clearTiles resets them to 0..-1, an empty
	 * range no region can fall into.
	 */
	private int minX = 0;
	private int maxX = 0;
	private int minZ = 0;
	private int maxZ = 0;
	/**
	 * Cached getTiles result, indexed as (z - minZ) * width + (x - minX); processChunk replaces
	 * slots in it under the same lock that guards the bounds.
	 */
	private b[] tileArray = {};
	private A loadTask;
	/**
	 * Table used by remapColor: 256 entries indexed by packed light, or 65536 with coloredLight;
	 * setLightmap swaps in the whole array.
	 */
	private int[] colorLookup;
	private boolean coloredLight;
	/**
	 * Set by setWorld; processChunk ignores chunks whose q() is not this instance, and
	 * findOpaqueLimit reads blocks through it.
	 */
	aht world;
	/**
	 * Last subworld name seen by onTick; it starts empty, so the first non-empty name counts as a
	 * change.
	 */
	private String worldName = "";
	
	/**
	 * tileComparator decides which tiles survive the size cap, and positionComparator the order in
	 * which tiles are requested in getTiles.
	 */
	private Comparator<b> tileComparator = new r(this);
	private Comparator<t> positionComparator = new s(this);
	
	public TileManager(IVoxelMap parent) {
		voxelMap = parent;
		colorManager = voxelMap.getColorManager();
		settings = voxelMap.getMapSettings();
		worldSettings = voxelMap.getPersistentMapSettings();
		// True only when the named class is found; it decides both the size of colorLookup and how
		// remapColor and setLightmap index it.
		coloredLight = com.evterex.voxelmap.c.ReflectionUtil.classExists("coloredlightscore.src.helper.CLEntityRendererHelper");
		colorLookup = new int[coloredLight ? 256 * 256 : 256];
		// -16777216 is 0xFF000000, so until setLightmap supplies a table every entry is opaque
		// black.
		Arrays.fill(colorLookup, -16777216);
	}
	
	@Override
	public final void setWorld(aht newWorld) {
		// Clearing comes first so every object built for the old world is dropped before world is
		// replaced; if_() then goes to any previous loadTask before a new one may start.
		clearTiles();
		world = newWorld;
		if (loadTask != null) {
			loadTask.if_();
		}
		if (newWorld != null) {
			startLoadTask();
		} else if (newWorld == null) {
			q pauseThread = new q(TileManager.this, null,
					null, "VoxelMap Pause for Subworld Name Thread");
			pauseThread.start();
		}
	}
	
	final void startLoadTask() {
		// A task is scheduled only when the waypoint manager reports subworlds, bcf.z().D() is
		// false and there is no server subworld; otherwise loadTask keeps its old value.
		if(voxelMap.getWaypointManager().hasSubworlds() && !bcf.z().D() && !voxelMap.getWaypointManager().hasServerSubworld()){
			loadTask = new A(voxelMap, this, world);
			// The A task is wrapped in a B runnable and passed to y.do__3.execute.
			B runnable = new B(loadTask);
			y.do__3.execute(runnable);
		}
	}
	
	private static void printBlockIds() {
		Set set = ajt.h.c();
		Iterator iterator = set.iterator();
		Map map = Maps.newHashMap();

		while (iterator.hasNext()) {
			kk resourcelocation = (kk) iterator.next();
			map.put(ajt.h.c(resourcelocation), resourcelocation);
		}

        for (int i = 0; i < 4096; ++i) {
            ajt block = ajt.b(i);

            if ((block != null) && (i == ajt.a(block))) {
            	String name =  ((kk) map.get(block)).toString();
            	System.out.println(i + " " + name);
            }
        }
	}
	
	@Override
	public final void onTick(bcf minecraft) {
		// While minecraft.m is null, the persisted centre follows the player's block position.
		if (minecraft.m == null) {
			worldSettings.centreX = com.evterex.voxelmap.util.PlayerUtils.getPlayerBlockX();
			worldSettings.centreZ = com.evterex.voxelmap.util.PlayerUtils.getPlayerBlockZ();
		}
		
		//Check for a world name change
		if(!voxelMap.getWaypointManager().getSubworld().equals(worldName)){
			worldName = voxelMap.getWaypointManager().getSubworld();
			if(loadTask != null && !worldName.equals("")){
				loadTask.if_();
			}
			clearTiles();
		}
	}
	
	@Override
	public final u getPersistentMapSettings() {
		return worldSettings;
	}
	
	@Override
	public final void clearTiles() {
		// for__3() and both clears run under the tiles lock. getTiles(0, -1, 0, -1) then stores a
		// 0 x 0 array and an empty range, so processChunk stops writing into the old array; with
		// no locations it never takes the tileMap lock, which keeps the tileMap-before-tiles
		// order.
		synchronized (tiles) {
			Iterator<b> iterator = tiles.iterator();
			for (b tile; iterator.hasNext();) {
				tile = iterator.next();
				tile.for__3();
			}
			tileMap.clear();
			tiles.clear();
			getTiles(0, -1, 0, -1);
		}
	}
	
	/**
	 * Has every region's image drawn again, as after a change of colours or lighting.
	 */
	public final void redrawTiles() {
		synchronized (tiles) {
			for (b tile : tiles) {
				tile.do__2();
			}
		}
	}

	@Override
	public final void renameSubworld(String markerName, String destName) {
		// Only objects in the tiles list get the new name; a key mapped to the shared b.do_
		// placeholder is not in that list.
		synchronized (tiles) {
			Iterator<b> iterator = tiles.iterator();
			for (b tile; iterator.hasNext();) {
				tile = iterator.next();
				tile.do__3(markerName, destName);
			}
		}
	}
	
	@Override
	public final com.evterex.voxelmap.interfaces.IColorChangeListener getColorChangeListener() {
		return voxelMap.getColorChangeNotifier();
	}

	@Override
	public final void setLightmap(int[] newColorLookup) {
		boolean doFullUpdate = false;
		// Only 16 entries are compared: indices 0, 16, ..., 240 of the 256-entry table, or 0, 256,
		// ..., 3840 of the larger one. The new array reference is stored either way, but
		// colorsChanged() fires only when a sampled entry differs.
		int step = coloredLight ? 256 : 16;
		for (int i = 0; i < 16; i++) {
			if (newColorLookup[i * step] != colorLookup[i * step]) {
				doFullUpdate = true;
			}
		}
		colorLookup = newColorLookup;
		if (doFullUpdate) {
			getColorChangeListener().colorsChanged();
		}
	}

	/**
	 * Each setter here has a getter in getBlockColor: do__3/if__3/int_ for the surface,
	 * new_/try_/case_ for the water floor, char_/else_/long_ for the top layer and
	 * this_/void_/catch_ for the layer just above the surface. Stored heights are one above the
	 * block whose value is stored, which is why readers use height - 1.
	 */
	@Override
	public final void do__9(com.evterex.voxelmap.interfaces.AbstractGrid column, aht levelWorld, ase chunk,
			MutableBlockPos basePos, boolean hasCeiling, int x, int z,
			int localX, int localZ) {
		MutableBlockPos pos = basePos.setPos(x + localX, 0, z + localZ);
		int opaqueHeight = -1;
		int skyLight;
		// getBlockColor reads the value stored by class_ back as biomeID; -1, stored when
		// chunk.f() is true, makes it return 0, so the scan stops here.
		if (!chunk.f()) {
			int indexInChunk = aig.a(chunk.a(pos, levelWorld.s.k()));
			skyLight = indexInChunk;
		} else {
			skyLight = 0xFFFFFFFF;
		}
		column.class_(localX, localZ, skyLight);
		if(skyLight == -1) {
			return;
		}
		boolean glowOnly = false;
		arc blockState;
		
		opaqueHeight = findSurfaceHeight(hasCeiling, chunk, pos, x + localX, z + localZ);

		// The block at opaqueHeight is kept only when it is axe.y; otherwise the one below is
		// used, e.g. opaqueHeight 64 reads y 64, then y 63.
		blockState = chunk.a(pos.setPos(x + localX, opaqueHeight, z + localZ));
		if (blockState.a() != axe.y) {
			blockState = chunk.a(pos.setPos(x + localX, opaqueHeight - 1, z + localZ));
		}
		axe block = blockState.a();
		int mapColor = ajt.j(blockState);
		
		column.do__3(localX, localZ, opaqueHeight);
		column.if__3(localX, localZ, mapColor);

		// The -1 height is already stored, but work continues at 80 with glowOnly set, so no
		// surface light is packed; getBlockColor treats -1 the same way.
		if (opaqueHeight == -1) {
			opaqueHeight = 80;
			glowOnly = true;
		}
		// axe.i clears glowOnly here and in getBlockColor, so its light is packed even without a
		// surface height.
		if (blockState.a() == axe.i) {
			glowOnly = false;
		}

		if (!glowOnly) {
			column.int_(localX, localZ, packLight(blockState, chunk, pos, x + localX, z + localZ, opaqueHeight, glowOnly));
		}
		
		int depth = 0;
		int depthLocation = -1;
		// For axe.h or axe.w the floor is searched downward from the surface; depth only records
		// whether the floor value is non-zero, which decides whether its light is packed.
		if ((block == axe.h) || (block == axe.w)) {
			int seaFloor = opaqueHeight;
			seaFloor = findWaterFloor(chunk, pos, x + localX, z + localZ, seaFloor);
			depthLocation = seaFloor;
			pos.set(x + localX, seaFloor - 1, z + localZ);
			blockState = chunk.a(pos);

			// A floor that is still axe.h is recolored as the default state of Blocks.air.
			if (blockState.a() == axe.h) {
				blockState = com.evterex.voxelmap.util.Blocks.air.u();
			}
			mapColor = ajt.j(blockState);
			column.new_(localX, localZ, seaFloor);
			column.try_(localX, localZ, mapColor);
			depth = mapColor;
		}

		//Packed light2
		if (depth != 0) {
			column.case_(localX, localZ, packLight(blockState, chunk, pos, x + localX, z + localZ, depthLocation, glowOnly));
		}

		int topBlock = 0;
		int glassLocation = findOpaqueLimit(hasCeiling, chunk, pos, x + localX, z + localZ, opaqueHeight);

		// Only a height above opaqueHeight reads a block; 0, -1 or a lower value stores value 0
		// and skips the light.
		if ((glassLocation != 0) && (glassLocation > opaqueHeight)) {
			pos.set(x + localX, glassLocation - 1, z + localZ);
			blockState = chunk.a(pos);
			mapColor = ajt.j(blockState);
			topBlock = mapColor;
		} else {
			mapColor = 0;
		}
		column.char_(localX, localZ, glassLocation);
		column.else_(localX, localZ, mapColor);

		if (topBlock != 0) {
			column.long_(localX, localZ, packLight(blockState, chunk, pos, x + localX, z + localZ,
					glassLocation, glowOnly));
		}

		int saveBlockHeight = 0;
		int seeThroughBlock = 0;
		int seeThroughBlockLocation = 0;
		// The layer just above the surface stores height opaqueHeight + 1 and reads the block at
		// opaqueHeight, e.g. 64 reads y 64 and stores 65. It is zeroed when that block is axe.y,
		// axe.a or axe.i, or has the same value as topBlock.
		if ((glassLocation != opaqueHeight + 1) && (!glowOnly)) {
			seeThroughBlockLocation = opaqueHeight + 1;
			saveBlockHeight = seeThroughBlockLocation;
		}
		if (saveBlockHeight != 0) {
			seeThroughBlockLocation = saveBlockHeight;
			pos.set(x + localX, seeThroughBlockLocation - 1, z + localZ);
			blockState = chunk.a(pos);
			axe surfaceBlock = blockState.a();
			mapColor = ajt.j(blockState);
			seeThroughBlock = mapColor;
			if ((surfaceBlock == axe.y) || (surfaceBlock == axe.a)
					|| (surfaceBlock == axe.i)) {
				saveBlockHeight = 0;
			}
			if (seeThroughBlock == topBlock) {
				saveBlockHeight = 0;
			}
			if (saveBlockHeight == 0) {
				seeThroughBlock = 0;
			}
		}
		column.this_(localX, localZ, saveBlockHeight);
		column.void_(localX, localZ, seeThroughBlock);

		if (seeThroughBlock != 0) {
			column.catch_(localX, localZ, packLight(blockState, chunk, pos,
					x + localX, z + localZ, saveBlockHeight, glowOnly));
		}
	}

	/**
	 * Without a ceiling, chunk.e at (x, 80, z) is used, swapped for chunk.f(pos).q() when they
	 * differ and the block under the latter is axe.i. With one, it probes from 80: from an open
	 * cell down to the first block with c() > 0 or axe.i, returning one above it (0 if none); from
	 * a blocked cell up through 81..91 to the first open cell, else -1. E.g. blocked at 80 and
	 * open at 83 gives 83.
	 */
	private static int findSurfaceHeight(boolean hasCeiling, ase chunk, MutableBlockPos pos, int x, int z) {
		// chunk.e and chunk.f both read pos, so it must hold this column first.
		pos.set(x, 80, z);
		int opaqueHeight = chunk.e(pos);
		if (!hasCeiling) {
			int precipitationHeight = chunk.f(pos).q();
			if (precipitationHeight != opaqueHeight
					&& chunk.a(pos.setPos(x, precipitationHeight - 1, z)).a() == axe.i) {
				opaqueHeight = precipitationHeight;
			}
			return opaqueHeight;
		}
		opaqueHeight = 80;
		pos.set(x, 80, z);
		arc blockState = chunk.a(pos);

		if ((blockState.c() == 0) && (blockState.a() != axe.i)) {
			// Open at the start height: search downward for the first solid block
			while (opaqueHeight > 0) {
				opaqueHeight--;
				pos.set(x, opaqueHeight, z);
				blockState = chunk.a(pos);
				if ((blockState.c() > 0) || (blockState.a() == axe.i)) {
					return opaqueHeight + 1;
				}
			}
			return opaqueHeight;
		}
		// Inside a solid block: search upward for an open space
		while (opaqueHeight <= 90) {
			opaqueHeight++;
			pos.set(x, opaqueHeight, z);
			blockState = chunk.a(pos);
			if ((blockState.c() == 0) && (blockState.a() != axe.i)) {
				return opaqueHeight;
			}
		}
		return -1;
	}

	/**
	 * Walks down while the block under the height has c() below 5 and is not axe.j, stopping at 1;
	 * e.g. from 64 with 63..60 passing and 59 failing it returns 60, and do__9 reads the floor at
	 * 59.
	 */
	private static int findWaterFloor(ase chunk, MutableBlockPos pos, int x, int z, int opaqueHeight) {
		arc blockState = chunk.a(pos.setPos(x, opaqueHeight - 1, z));
		while ((blockState.c() < 5) && (blockState.a() != axe.j) && (opaqueHeight > 1)) {
			opaqueHeight--;
			blockState = chunk.a(pos.setPos(x, opaqueHeight - 1, z));
		}
		return opaqueHeight;
	}
	
	/**
	 * Takes chunk.f(...).q() when it is above opaqueHeight, else 0 (always 0 with a ceiling). It
	 * becomes -1 when it sits right on the surface over axe.y, or when the block under it is axe.I
	 * and the one above is axe.a; over axe.I alone it moves up one. Reads go through world, so
	 * setWorld must have set it.
	 */
	private final int findOpaqueLimit(boolean hasCeiling, ase chunk, MutableBlockPos pos, int x, int z, int opaqueHeight) {
		int glassLocation;
		if (hasCeiling) {
			glassLocation = 0;
		} else if ((glassLocation = chunk.f(pos.setPos(x, opaqueHeight, z)).q()) <= opaqueHeight) {
			glassLocation = 0;
		}

		arc blockState = world.o(pos.setPos(x, glassLocation - 1, z));
		axe block = blockState.a();
		if ((glassLocation == opaqueHeight + 1) && (block == axe.y)) {
			glassLocation = -1;
		}
		if (block == axe.I) {
			glassLocation++;
			blockState = world.o(pos.setPos(x, glassLocation - 1, z));
			block = blockState.a();
			if (block == axe.a) {
				glassLocation = -1;
			}
		}
		return glassLocation;
	}

	/**
	 * This returns 0 when glowOnly and 255 when the block's t() is Blocks.air. Otherwise it packs the
	 * block light into the low nibble and the sky light above it, reading at a height clamped to
	 * 0..255. Example: block light 3 and sky light 15 give 3 + 240 = 243.
	 */
	private static int packLight(arc blockState, ase chunk, MutableBlockPos pos, int x, int z,
			int opaqueHeight, boolean glowOnly) {
		int packedLight = 255;
		if (glowOnly) {
			packedLight = 0;
		} else if (blockState.t() != com.evterex.voxelmap.util.Blocks.air) {
			// The clamp makes -1 read at 0 and 256 at 255.
			pos.set(x, Math.max(Math.min(opaqueHeight, 255), 0), z);
			int blockLight = chunk.a(ahz.b, pos);
			int skyLight = chunk.a(ahz.a, pos);
			blockLight &= 15;
			// axe.i lifts block light to at least 14, so stored 2 gives 14 + (sky << 4).
			if ((blockLight < 14) && (blockState.a() == axe.i)) {
				blockLight = 14;
			}
			packedLight = blockLight + (skyLight << 4);
		}
		return packedLight;
	}
	
	/**
	 * Works at world position x + localX * regionX, e.g. x 512, localX 3, regionX 1 give 515.
	 * After the surface colour is tinted, shaded and lit, the water floor, the layer above the
	 * surface and the top layer are combined with it in that order, then the biome overlay and
	 * grid lines.
	 */
	@Override
	public final int getBlockColor(com.evterex.voxelmap.interfaces.AbstractGrid column, aht levelWorld,
			MutableBlockPos pos, MutableBlockPos regionLocation, boolean hasCeiling, int index, int x, int z,
			int localX, int localZ, int regionX) {
		pos = pos.setPos(x + localX * regionX, 0, z + localZ * regionX);
		
		int biomeID = column.class__2(localX, localZ);
		// The && group binds first: all three getters must be 0, or biomeID must be -1 or 255, for
		// the early 0.
		if ((column.if__2(localX, localZ) == 0) && (column.int__2(localX, localZ) == 0) && (column.do__2(localX, localZ) == 0) || biomeID == -1 || biomeID == 255) {
			return 0;
		}
		if (settings.biomeMode == 1) {
			int finalColor = 0;
			if (biomeID >= 0) {
				// Alpha is forced to 0xFF; a negative biomeID other than -1 leaves 0.
				finalColor = com.evterex.voxelmap.util.d.do__2(biomeID) | 0xFF000000;
			}
			if (settings.chunkGrid) {
				// Java's % gives 0 for negative multiples too, so lines at -256 and -16 appear;
				// the 256 check runs first, so those lines get the first blend colour instead of
				// the 16-block one.
				if (((x + localX * regionX) % 256 == 0) || ((z + localZ * regionX) % 256 == 0)){
					finalColor = colorManager.blend(2113863680, finalColor);
				} else if (((x + localX * regionX) % 16 == 0) || ((z + localZ * regionX) % 16 == 0)) {
					finalColor = colorManager.blend(2097152000, finalColor);
				}
			}
			return finalColor;
		}

		
		boolean glowOnly = false;
		int topY = column.do__2(localX, localZ);
		arc blockState = do__18(column.if__2(localX, localZ));
		axe block = blockState.a();
		int mapColor = com.evterex.voxelmap.util.Blocks.getStateId(blockState);
		int multiBlockColor = 0;

		// Heights -1 and 255 both continue at 80 with glowOnly, which later zeroes blockColor and
		// skips water and transparency; only the biome overlay and grid can still add colour.
		if ((topY == -1) || (topY == 255)) {
			topY = 80;
			glowOnly = true;
		}
		pos.set(x + localX * regionX, topY - 1, z + localZ * regionX);
		
		if(blockState.a() == axe.i) {
			glowOnly = false;
		}

		int blockColor;
		if (settings.biomeTint) {
			blockColor = colorManager.getTintableColor(pos, mapColor, biomeID);
		} else {
			blockColor = colorManager.getColor(pos, mapColor);
		}

		
		if (settings.biomeTint) {
			if (mapColor != 0) {
				int otherBlendedColor = colorManager.getBiomeTint(column, levelWorld, blockState, mapColor, pos, regionLocation, x, z, regionX);
				
				if (otherBlendedColor != -1) {
					blockColor = colorManager.multiply(blockColor, otherBlendedColor);
				}
			}

		}
		
		// Option 1 makes the slope compare surface heights from do__2.
		blockColor = applyShading(column, blockColor, 8, localX, localZ, topY, glowOnly, 1);
		
		int topBlendedColor = column.int__2(localX, localZ);
		if (glowOnly) {
			blockColor = 0;
		} else if (settings.dynamicLighting) {
			// remapColor turns the packed light stored by do__9 into a colour from colorLookup,
			// which then multiplies the block colour.
			topBlendedColor = remapColor(topBlendedColor);
			blockColor = colorManager.multiply(blockColor, topBlendedColor);
		}

		//// WATER
		if (settings.waterDepth && (!glowOnly)) {
			if ((block == axe.h) || (block == axe.w)) {
				int seaFloor = column.new__2(localX, localZ);
				pos.set(x + localX * regionX, seaFloor - 1, z + localZ * regionX);
				blockState = do__18(column.try__2(localX, localZ));
				mapColor = com.evterex.voxelmap.util.Blocks.getStateId(blockState);

				if (settings.biomeTint) {
					multiBlockColor = colorManager.getTintableColor(pos, mapColor, biomeID);
				} else {
					multiBlockColor = colorManager.getColor(pos, mapColor);
				}

				if (settings.biomeTint) {
					if (mapColor != -1) {
						int otherBlendedColor = colorManager.getBiomeTint(column, levelWorld, blockState, mapColor, pos, regionLocation, x, z, regionX);
						
						if (otherBlendedColor != -1) {
							multiBlockColor = colorManager.multiply(multiBlockColor, otherBlendedColor);
						}
					}
				}
				
				// Option 0 makes the slope compare water-floor heights from new__2.
				multiBlockColor = applyShading(column, multiBlockColor, 8,
						localX, localZ, seaFloor, glowOnly, 0);
				
				topBlendedColor = column.case__2(localX, localZ);
				if (settings.dynamicLighting) {
					topBlendedColor = remapColor(topBlendedColor);
					multiBlockColor = colorManager.multiply(multiBlockColor, topBlendedColor);
				}
				blockColor = colorManager.blend(blockColor, multiBlockColor);
			}
		}
		
		// Each layer is drawn only when its stored value is non-zero: the top layer uses shading
		// option 3, the one above the surface option 2. The latter is blended first, so the top
		// layer ends up over it.
		if (settings.transparency && (!glowOnly)) {
			//// TOP TRANSPARENT
			int transparentHeight = column.char__2(localX, localZ);
			pos.set(x + localX * regionX, transparentHeight - 1, z + localZ * regionX);

			mapColor = column.else__2(localX, localZ);
			if (mapColor != 0) {
				// blockState changes only when a value is present, so getBiomeTint receives the
				// state of the layer being drawn.
				mapColor = com.evterex.voxelmap.util.Blocks.getStateId(blockState = do__18(mapColor));
			}

			int secondBlockColor = 0;
			if (mapColor != 0) {
				if (settings.biomeTint) {
					secondBlockColor = colorManager.getTintableColor(pos, mapColor, biomeID);
				} else {
					secondBlockColor = colorManager.getColor(pos, mapColor);
				}
				if (settings.biomeTint) {
					int otherBlendedColor = colorManager.getBiomeTint(column, levelWorld, blockState, mapColor, pos, regionLocation, x, z, regionX);
							
					if (otherBlendedColor != -1) {
						secondBlockColor = colorManager.multiply(secondBlockColor, otherBlendedColor);
					}
				}
				
				secondBlockColor = applyShading(column, secondBlockColor,
						8, localX, localZ, transparentHeight, glowOnly, 3);

				topBlendedColor = column.long__2(localX, localZ);
				if (settings.dynamicLighting) {
					topBlendedColor = remapColor(topBlendedColor);
					secondBlockColor = colorManager.multiply(secondBlockColor, topBlendedColor);
				}
			}
			
			transparentHeight = column.this__2(localX, localZ);
			pos.set(x + localX * regionX, transparentHeight - 1, z + localZ * regionX);
			
			mapColor = column.void__2(localX, localZ);
			if (mapColor != 0) {
				mapColor = com.evterex.voxelmap.util.Blocks.getStateId(blockState = do__18(mapColor));
			}
			int thirdBlockColor = 0;
			if (mapColor != 0) {
				if (settings.biomeTint) {
					thirdBlockColor = colorManager.getTintableColor(pos, mapColor, biomeID);
				} else {
					thirdBlockColor = colorManager.getColor(pos, mapColor);
				}
				
				if (settings.biomeTint) {
					int otherBlendedColor = colorManager.getBiomeTint(column, levelWorld, blockState, mapColor, pos, regionLocation, x, z, regionX);
					
					if (otherBlendedColor != -1) {
						thirdBlockColor = colorManager.multiply(thirdBlockColor, otherBlendedColor);
					}
				}
				
				thirdBlockColor = applyShading(column, thirdBlockColor, 8,
						localX, localZ, transparentHeight, glowOnly, 2);

				topBlendedColor = column.catch__2(localX, localZ);
				if (settings.dynamicLighting) {
					topBlendedColor = remapColor(topBlendedColor);
					thirdBlockColor = colorManager.multiply(thirdBlockColor, topBlendedColor);
				}
			}
			if (thirdBlockColor != 0) {
				blockColor = colorManager.blend(thirdBlockColor, blockColor);
			}
			if (secondBlockColor != 0) {
				blockColor = colorManager.blend(secondBlockColor, blockColor);
			}
		}

		if (settings.biomeMode == 2) {
			int overlay;
			if (biomeID < 0) {
				overlay = 0;
			} else {
				overlay = com.evterex.voxelmap.util.d.do__2(biomeID);
			}
			// The biome colour is ORed with alpha 0x7F before being blended over the result.
			overlay = 0x7F000000 | overlay;
			blockColor = colorManager.blend(overlay, blockColor);
		}
		if (settings.chunkGrid) {
			if(((x + localX * regionX) % 256 == 0) || ((z + localZ * regionX) % 256 == 0)){
				blockColor = colorManager.blend(2113863680, blockColor);
			} else if(((x + localX * regionX) % 16 == 0) || ((z + localZ * regionX) % 16 == 0)) {
				blockColor = colorManager.blend(2097152000, blockColor);
			}
		}
		
		return blockColor;
	}
	
	/**
	 * Value layout: id in the low 12 bits, meta in the next 4; 0x3005 gives id 5 and meta 3.
	 * ajt.c(0) is returned when no meta down to 0 is accepted.
	 */
	private static arc do__18(int blockAndMeta) {
		int blockID = blockAndMeta & 4095;
		int meta = blockAndMeta >> 12 & 15;

		// Fall back to lower metadata values until one is valid for the block
		for (int i = meta; i >= 0; i--) {
			try {
				return ajt.b(blockID).a(i);
			}
			catch (IllegalArgumentException e) {}
		}
		return ajt.c(0);
	}
	
	/**
	 * The color is returned unchanged when it is 0 or equals colorManager.getAirColor(), when neither
	 * shading setting is on, or when glowOnly is set. With regionSize 8, valid local coordinates
	 * are 0..255.
	 */
	private int applyShading(com.evterex.voxelmap.interfaces.AbstractGrid column, int blockColor, int regionSize, int localX, int localZ, int topY, boolean glowOnly, int option) {
		int blendHeight = -1;
		if (blockColor != colorManager.getAirColor() && blockColor != 0) {
			if (settings.heightShading || settings.slopeShading) {
				if (!glowOnly) {
					double scaleDown = 0.0D;
					boolean calculateShadingSlope = false;
					if (settings.slopeShading) {
						// Slope uses the diagonal (x - 1, z + 1) as neighbour minus topY; when out
						// of range it uses (x + 1, z - 1) with the sign flipped, and when neither
						// fits, e.g. at (0, 0), the slope is 0. Option 0 reads water-floor
						// heights, 1 surface, 3 top layer, and 2 uses topY, so option 2 never gets
						// slope shading.
						if ((localX > 0) && (localZ < regionSize * 32 - 1)) {//2
							if (option == 0) {
								blendHeight = column.new__2(localX - 1, localZ + 1);
							}
							if (option == 1) {
								blendHeight = column.do__2(localX - 1, localZ + 1);
							}
							if (option == 2) {
								blendHeight = topY;
							}
							if (option == 3) {
								blendHeight = column.char__2(localX - 1, localZ + 1);
								// A missing top-layer height at the neighbour falls back to its
								// surface height only when this column's top block t() is an alt
								// or aor.
								if(blendHeight == -1){
									ajt block = com.evterex.voxelmap.util.Blocks.getState(column.else__2(localX, localZ)).t();
									if((block instanceof alt) || (block instanceof aor)){
										blendHeight = column.do__2(localX - 1, localZ + 1);
									}
								}
							}
						}
						else if ((localX < regionSize * 32 - 1) && (localZ > 0)) {//1
							if (option == 0) {
								blendHeight = column.new__2(localX + 1, localZ - 1);
							}
							if (option == 1) {
								blendHeight = column.do__2(localX + 1, localZ - 1);
							}
							if (option == 2) {
								blendHeight = topY;
							}
							if (option == 3) {
								blendHeight = column.char__2(localX + 1, localZ - 1);
								if(blendHeight == -1){
									ajt block = com.evterex.voxelmap.util.Blocks.getState(column.else__2(localX, localZ)).t();
									if((block instanceof alt) || (block instanceof aor)){
										blendHeight = column.do__2(localX + 1, localZ - 1);
									}
								}
							}
							calculateShadingSlope = true;
						} else {//3
							blendHeight = topY;
						}
						// Any remaining -1 becomes topY, which gives no slope.
						if (blendHeight == -1) {
							blendHeight = topY;
						}

						double slopeScaleDown = 0.0D;
						
						int slope;
						if (!calculateShadingSlope) {
							slope = blendHeight - topY;
						} else {
							slope = topY - blendHeight;
						}
						if (slope != 0) {
							// Only the sign counts: any rise or drop gives plus or minus 1/8 =
							// 0.125.
							slopeScaleDown = slope > 0 ? 1.0D : slope < 0 ? -1.0D : 0.0D;
							slopeScaleDown /= 8;
						}
						// Height term log10(|topY - 80| / 8 + 1), divided by 3 here and by 1.8
						// without slope shading. topY 160: log10(11) is about 1.041, so 0.347 plus
						// 0.125 for a rise is about 0.472, or 0.579 alone. Above 80 it lightens,
						// below it darkens; for topY 0..255 the size stays under 1.
						if (settings.heightShading) {
							double altitudeScaleDown = Math.abs(topY - 80) / 8.0D;
							altitudeScaleDown = Math.log10(altitudeScaleDown + 1.0D) / 3.0D;
							if (topY > 80) {
								scaleDown = slopeScaleDown + altitudeScaleDown;
							} else {
								scaleDown = slopeScaleDown - altitudeScaleDown;
							}
						} else {
							scaleDown = slopeScaleDown;
						}
					} else if (settings.heightShading) {
						scaleDown = Math.abs(topY - 80) / 8.0D;
						scaleDown = Math.log10(scaleDown + 1.0D) / 1.8D;
						if (topY < 80) {
							scaleDown = 0.0D - scaleDown;
						}
					}
				
					int alpha = blockColor >>> 24;
					int red = (blockColor >> 16 & 0xFF);
					int green = (blockColor >> 8 & 0xFF);
					int blue = (blockColor & 0xFF);
					// Positive scale moves each channel toward 255, negative toward 0, alpha
					// unchanged: red 100 at 0.5 gives 177, at -0.25 gives 75.
					if (scaleDown > 0.0D) {
						red = (int) (red + scaleDown * (255 - red));
						green = (int) (green + scaleDown * (255 - green));
						blue = (int) (blue + scaleDown * (255 - blue));
					} else if (scaleDown < 0.0D) {
						scaleDown = Math.abs(scaleDown);
						red -= (int) (scaleDown * red);
						green -= (int) (scaleDown * green);
						blue -= (int) (scaleDown * blue);
					}

					blockColor = (alpha << 24) + (red << 16) + (green << 8) + blue;
				}
			}
		}
		return blockColor;
	}

	/**
	 * Without coloredLight the packed light is the index itself, e.g. 243. With it, for
	 * non-negative input, sunlight is color / 16 and the low four bits fill three slots: 243 gives
	 * sunlight 15, packed 3 and index 3<<12 | 15<<8 | 3<<4 | 3 = 16179.
	 */
	private int remapColor(int color) {
		if(!coloredLight) {
			return colorLookup[color];
		}
		
		// Colored-light lookup is indexed by four 4-bit channels
		int sunlight = color / 16;
		int packed = color - (sunlight << 4);
		int red = packed >> 5 & 15;
		int green = packed >> 10 & 15;
		int blue = packed >> 15 & 15;
		if(packed < 16) {
			red = packed;
			green = packed;
			blue = packed;
		}
		return colorLookup[green << 12 | sunlight << 8 | red << 4 | blue];
	}
	
	/**
	 * A request with the current bounds returns the cached array. Missing regions go into both
	 * collections, in positionComparator order, and each object gets do__4(false, true). x -1..1
	 * and z 0..2 give width 3, so region (1, 2) lands at 2 * 3 + 2 = 8; maxX = minX - 1 gives an
	 * empty array.
	 */
	@Override
	public final b[] getTiles(int minX, int maxX, int minZ, int maxZ) {
		if (minX == this.minX && maxX == this.maxX && minZ == this.minZ && maxZ == this.maxZ) {
			return tileArray;
		}

		y.do_();

		int tileX = 0;
		int tileY = 0;
		int tileWidth = maxX - minX + 1;
		int tileHeight = maxZ - minZ + 1;
		int tileArraySize = tileWidth * tileHeight;

		b[] array = new b[tileArraySize];

		String worldDir = voxelMap.getWaypointManager().getWorldName();
		String subWorldName = voxelMap.getWaypointManager().getSubworld();
		
		ArrayList<t> locations = new ArrayList<t>();
		for (tileX = minX; tileX <= maxX; tileX++) {
			for (tileY = minZ; tileY <= maxZ; tileY++) {
				locations.add(new t(this, tileX, tileY));
			}
		}
		Collections.sort(locations, positionComparator);
		for (t position : locations) {
			tileX = position.do_;
			tileY = position.if_;

			String key = "" + tileX + "," + tileY;
			b tile = null;
			// The tileMap lock is taken before the tiles lock, both here and in processChunk(chunk). New
			// tiles go into both collections, so the two hold the same tiles outside the
			// placeholder entries.
			synchronized (tileMap) {
				tile = tileMap.get(key);
				if (tile == null) {
					tile = new b(this, key, world,
							worldDir, subWorldName, tileX, tileY);
					tileMap.put(key, tile);
					synchronized(tiles) {				
						tiles.add(tile);
					}
				}
			}
			tile.do__4(false, true);
			array[(tileY - minZ) * tileWidth + (tileX - minX)] = tile;
		}
		
		// removeStaleTiles runs first; the bounds and array are then swapped together under this
		// lock, so processChunk never sees one without the other.
		removeStaleTiles();
		
		synchronized (this) {				
			this.minX = minX;
			this.maxX = maxX;
			this.minZ = minZ;
			this.maxZ = maxZ;
			tileArray = array;
		}
		return array;
	}
	
	/**
	 * Tiles for which do__12() and if__4() both hold are dropped from the list, but their key in
	 * tileMap is pointed at the shared b.do_ placeholder instead of being removed.
	 * processChunk(chunk) replaces that placeholder with a fresh tile, while isRegionLoaded,
	 * hasBlock and getHeight call the placeholder's methods instead of taking their null-tile
	 * defaults.
	 */
	private void removeStaleTiles() {
		synchronized (tiles) {
			b tile;
			Iterator<b> iterator = tiles.iterator();
			while (iterator.hasNext()) {
				tile = iterator.next();
				if (tile.do__12()) {
					if (tile.if__4()) {
						tileMap.put(tile.do__9(), b.do_);
						tile.for__3();
						iterator.remove();
					}
				}
			}
			// Above the worldSettings.regionsInMemory cap, the tiles are sorted by tileComparator and
			// everything past the cap is released and removed from tileMap outright, so that
			// comparator decides which tiles survive. Clearing the subList removes them from the
			// backing list.
			if (tiles.size() > worldSettings.regionsInMemory) {
				Collections.sort(tiles, tileComparator);
				List<b> subList = tiles.subList(
						worldSettings.regionsInMemory, tiles.size());
				for (b staleTile : subList) {
					tileMap.remove(staleTile.do__9());
					staleTile.for__3();
				}
				subList.clear();
			}
			// compressIdleTiles re-enters the tiles lock already held here.
			compressIdleTiles();
		}
	}
	
	@Override
	public final void compressIdleTiles() {
		synchronized (tiles) {
			Iterator<b> iterator = tiles.iterator();

			while (iterator.hasNext()) {
				b tile = iterator.next();
				// if__5() runs for each object whose if__2() lies more than 5000 ms before the
				// current time: 6000 ms back qualifies, 5000 does not.
				if (System.currentTimeMillis() - tile.if__2() > 5000L) {
					tile.if__5();
				}
			}
		}
	}
	
	@Override
	public final void processChunk(ase chunk) {
		// Null chunks, chunks with p() false or f() true, and chunks whose q() is not the stored
		// world are skipped.
		if((chunk == null) || (!chunk.p()) || (chunk.f()) || (chunk.q() != world)){
			return;
		}

		String worldDir = voxelMap.getWaypointManager().getWorldName();
		String subWorldName = voxelMap.getWaypointManager().getSubworld();
		
		// A region spans 16 chunks per axis; floor sends chunk -1 to region -1 and chunk 31 to 1,
		// where integer division would put -1 in region 0.
		int regionX = (int) Math.floor(chunk.b / 16f);
		int regionZ = (int) Math.floor(chunk.c / 16f);
		
		String key = regionX + "," + regionZ;
		
		b tile = null;
		// A missing key or the b.do_ placeholder gets a fresh object in both collections; the key
		// format matches getTiles, so both paths share entries.
		synchronized (tileMap) {
			tile = tileMap.get(key);
			if (tile == null || tile == b.do_) {
				tile = new b(this, key, world,
						worldDir, subWorldName, regionX, regionZ);
				tileMap.put(key, tile);
				synchronized(tiles) {				
					tiles.add(tile);
				}
			}
		}
		// Inside the last getTiles bounds the cached slot is replaced, and the array returned
		// earlier is that same array, so its holders see the new object.
		synchronized(this) {
			if (regionX >= minX && regionX <= maxX && regionZ >= minZ && regionZ <= maxZ) {
				int tileWidth = maxX - minX + 1;
				tileArray[(regionZ - minZ) * tileWidth + (regionX - minX)] = tile;
			}
		}
		
		// When do__12() is false, or while bcf.z().m is an l, the object gets do__4(true, false);
		// otherwise the chunk goes to do__5(chunk).
		if (!tile.do__12()) {
			tile.do__4(true, false);
		} else {
			if (bcf.z().m != null && bcf.z().m instanceof l) {
				tile.do__4(true, false);
			} else {
				tile.do__5(chunk);
			}
		}
		
		removeStaleTiles();
	}
	
	@Override
	public final boolean isRegionLoaded(int chunkX, int chunkZ) {
		// No lock is taken and a missing key gives false; floor keeps -1 in region -1.
		int regionX = (int) Math.floor(chunkX / 256.0F);
		int regionZ = (int) Math.floor(chunkZ / 256.0F);
		
		String key = "" + regionX + "," + regionZ;
		
		b tile = null;
		tile = tileMap.get(key);
		if (tile == null) {
			return false;
		}
		
		return tile.do__12();
	}

	@Override
	public final boolean hasBlock(int x, int z) {
		// Regions are 256 blocks wide (16 chunks of 16), matching processChunk: x 300 is region 1,
		// x -1 region -1. A missing key gives false.
		int tileX = (int) Math.floor(x / 256.0F);
		int tileY = (int) Math.floor(z / 256.0F);
		
		String key = "" + tileX + "," + tileY;
		
		b tile = null;
		tile = tileMap.get(key);
		if (tile == null) {
			return false;
		}

		return tile.do__13(x, z);
	}

	@Override
	public final int getHeight(int x, int z) {
		// Same lookup as hasBlock; 64 is returned when no entry exists.
		int tileX = (int) Math.floor(x / 256.0F);
		int tileY = (int) Math.floor(z / 256.0F);
		
		String key = "" + tileX + "," + tileY;
		
		b tile = null;
		tile = tileMap.get(key);
		if (tile == null) {
			return 64;
		}
		
		return tile.do__14(x, z);
	}

	/**
	 * Leaves voxelMap, settings, colorManager and colorLookup null, so methods that use them need
	 * the other constructor.
	 */
	public TileManager() {}
	
	/**
	 * Level 0 of texture_id is read as BGRA with UNSIGNED_INT_8_8_8_8_REV, which packs each pixel
	 * into an ARGB int matching TYPE_INT_ARGB. The buffer is sized from width * height, so these
	 * must be the texture's real size; the file gets "_0.png" appended and write errors are only
	 * logged at debug.
	 */
	public static void exportTextureToPng(String file_name, int texture_id, int level, int width, int height) {
		Logger LOGGER = LogManager.getLogger();

		bni.i(texture_id);
		GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
		GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);

		for (int mip = 0; mip <= 0; mip++) {
			File file_image = new File(file_name + "_" + mip + ".png");
			int i = width * height;

			IntBuffer pixels_buffer = BufferUtils.createIntBuffer(i);
			int[] pixels_array = new int[i];
			GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels_buffer);
			pixels_buffer.get(pixels_array);

			BufferedImage bufferedimage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			bufferedimage.setRGB(0, 0, width, height, pixels_array, 0, width);
			try {
				ImageIO.write(bufferedimage, "png", file_image);
				LOGGER.debug("Exported png to: {}", file_image.getAbsolutePath());
			} catch (IOException e) {
				LOGGER.debug("Unable to write: ", e);
			}
		}
	}

	/**
	 * Binds the texture, then reads level 0 at whatever size it has.
	 */
	public static BufferedImage captureTexture(int texture) {
		bni.i(texture);
		return readTextureToImage();
	}

	public static BufferedImage readTextureToImage() {
	// Reads the bound texture's level 0 as RGBA bytes, four per pixel, and repacks them as ARGB;
	// pixel (2, 1) of a 4-wide texture starts at byte (2 + 4) * 4 = 24.
	int width = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
	int height = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);

	ByteBuffer buffer = ByteBuffer.allocateDirect(width * height << 2).order(ByteOrder.nativeOrder());
	GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
	
	BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
	buffer.position(0);
	byte[] bytes = new byte[buffer.remaining()];
	buffer.get(bytes);
	for (int x = 0; x < width; x++) {
		for (int y = 0; y < height; y++) {
			int i = (x + (y * width)) * 4;
			// The & 0xFF masks undo Java's signed bytes, so 200 stays 200, not -56.
			int r = bytes[i] & 0xFF;
			int g = bytes[i + 1] & 0xFF;
			int b = bytes[i + 2] & 0xFF;
			int a = bytes[i + 3] & 0xFF;
			image.setRGB(x, y, (a << 24) | (r << 16) | (g << 8) | b);
		}
	}

	return image;
	}
	
	private static BufferedImage loadMobImageSmall(String resource, int mobSize, int textureSize) {
		return loadMobImage(resource, mobSize, textureSize, 64, 32);
	}

	
	public static BufferedImage loadMobImage(String resource, int mobSize, int textureSize, int textureWidth, int textureHeight) {
		return loadMobImageFull(resource, mobSize, textureSize, textureWidth, 0, 0, 0, 0);
	}
	
	private static BufferedImage loadMobImageScaled(String resource, int mobSize, int textureSize, int filterRed, int filterGreen, int filterBlue, int alpha) {
		return loadMobImageFull(resource, mobSize, textureSize, 64, filterRed, filterGreen, filterBlue, alpha);
	}
	
	/**
	 * The stream is closed by try-with-resources; any exception prints a message and stack trace
	 * and returns null. The new image is mobSize * w / textureWidth by textureSize * w /
	 * textureWidth, w being the loaded width (w 128, textureWidth 64, mobSize 8 give 16), filled
	 * with the given colour.
	 */
	public static BufferedImage loadMobImageFull(String resource, int mobSize, int textureSize, int textureWidth, int filterRed, int filterGreen, int filterBlue, int alpha) {
		try (InputStream inputStream = bcf.z().O().a(new kk(resource)).b()) {
			BufferedImage nativeImage = ImageIO.read(inputStream);

			BufferedImage bufferedImage = new BufferedImage(mobSize * nativeImage.getWidth() / textureWidth, textureSize * nativeImage.getWidth() / textureWidth, BufferedImage.TYPE_4BYTE_ABGR);
			Graphics2D graphics = bufferedImage.createGraphics();

			graphics.setColor(new Color(filterRed, filterGreen, filterBlue, alpha));
			graphics.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());

			graphics.dispose();

			return bufferedImage;
		} catch (Exception e) {
			System.err.println("Failed getting mob: " + resource + " - " + e.getLocalizedMessage());
			e.printStackTrace();
			return null;
		}
	}
	
	public static BufferedImage createBlankImage(BufferedImage image, int width, int height){
		return createBlankImage(image, width, height, 64, 32);
	}
	
	public static BufferedImage createBlankImage(BufferedImage image, int width, int height, int textureWidth, int textureHeight){
		return createFilledImage(image, width, height, textureWidth, 0, 0, 0, 0);
	}
	
	public static BufferedImage createBlankImage(BufferedImage image, int width, int height, int filterRed, int filterGreen, int filterBlue, int alpha) {
		// Always an opaque 8x8 fill, whatever size and alpha are passed
		return createFilledImage(image, 8, 8, 64, filterRed, filterGreen, filterBlue, 255);
	}
	
	/**
	 * Both sides scale by image width / textureWidth, multiplied before the integer division:
	 * width 8 on a 128-wide image with textureWidth 64 gives 16. Only the source's width is used,
	 * none of its pixels.
	 */
	public static BufferedImage createFilledImage(BufferedImage image, int width, int height, int textureWidth, int filterRed, int filterGreen, int filterBlue, int alpha) {
		BufferedImage bufferedImage = new BufferedImage(width * image.getWidth() / textureWidth, height * image.getWidth() / textureWidth, BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D graphics = bufferedImage.createGraphics();

		graphics.setColor(new Color(filterRed, filterGreen, filterBlue, alpha));
		graphics.fillRect(0, 0, bufferedImage.getWidth(), bufferedImage.getHeight());

		graphics.dispose();
		
		return bufferedImage;
	}
	
	/**
	 * Draws into the given image and returns it. Font size equals image height; x centres the
	 * advance width and the baseline sits at ascent plus half the height left after ascent +
	 * descent.
	 */
	public static BufferedImage drawUnknownMark(BufferedImage image) {
		Graphics2D graphics = image.createGraphics();
	    graphics.setColor(new Color(0, 0, 0, 255));
	    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	    graphics.setFont(new Font("Arial", Font.PLAIN, image.getHeight()));

	    FontMetrics fontMetrics = graphics.getFontMetrics();
	    graphics.drawString("?", (image.getWidth() - fontMetrics.stringWidth("?")) / 2, fontMetrics.getAscent() + (image.getHeight() - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2);

	    graphics.dispose();
	    
	    return image;
	}
	
	public static BufferedImage loadMobSkin(kk resource, int x, int y, int width, int height){
		return loadMobSkinRegion(resource, x, y, width, height, 64, 32);
	}
	
	/**
	 * Failures print one line, without a stack trace, and return null.
	 */
	public static BufferedImage loadMobSkinRegion(kk resource, int x, int y, int width, int height, int textureWidth, int textureHeight) {
		try (InputStream inputStream = bcf.z().O().a(resource).b()) {
			BufferedImage nativeImage = ImageIO.read(inputStream);
			
			return cropRegionScaled(nativeImage, x, y, width, height, textureWidth);
		} catch (Exception e) {
			System.err.println("Failed getting mob: " + resource.toString() + " - " + e.getLocalizedMessage());
			return null;
		}
	}
	
	public static BufferedImage cropRegion(BufferedImage image, int x, int y, int width, int height){
		return cropRegionScaled(image, x, y, width, height, 64);
	}
	
	/**
	 * Non-ABGR input is redrawn into a TYPE_4BYTE_ABGR copy, so the result has that type.
	 * Coordinates in unitWidth units are multiplied by image width / unitWidth, an integer
	 * division: 128 wide and unit 64 give 2, so (8, 8, 8, 8) becomes (16, 16, 16, 16). Sizes are
	 * at least 1, x and y are pulled back so the region ends inside, and getSubimage shares pixels
	 * with its source.
	 */
	public static BufferedImage cropRegionScaled(BufferedImage image, int x, int y, int width, int height, int unitWidth) {
		int targbType;
		if (image.getType() != BufferedImage.TYPE_4BYTE_ABGR) {
			targbType = BufferedImage.TYPE_4BYTE_ABGR;
			BufferedImage tempImg = new BufferedImage(image.getWidth(), image.getHeight(), targbType);
			Graphics2D g = tempImg.createGraphics();
			g.drawImage(image, 0, 0, image.getWidth(), image.getHeight(), null);
			g.dispose();
			image = tempImg;
		}
		
		float unitFactor = image.getWidth(null) / unitWidth;
		
		// Compound assignment casts the float product back to int, dropping fractions.
		x *= unitFactor;
		y *= unitFactor;
		width *= unitFactor;
		height *= unitFactor;
		
		width = Math.max(1, width);
		height = Math.max(1, height);
		
		x = Math.min(image.getWidth(null) - width, x);
		y = Math.min(image.getHeight(null) - height, y);
		
	    return image.getSubimage(x, y, width, height);
	}
	
	/**
	 * Draws into image in place at (x, y) in textureWidth units, using the integer factor image
	 * width / textureWidth: 128 wide, textureWidth 64 and x 4.5 draw at 9.
	 */
	public static BufferedImage drawOverlay(BufferedImage image, BufferedImage overlay, float x, float y, int textureWidth) {
		int unitFactor = image.getWidth() / textureWidth;
		Graphics graphics = image.getGraphics();
		graphics.drawImage(overlay, (int) (x * unitFactor), (int) (y * unitFactor), null);
		graphics.dispose();
		return image;
	}

	/**
	 * Scale 1 returns the same instance; other scales give a new image of at least 1x1, e.g. 10 px
	 * at 0.05 gives 1. Indexed input goes to TYPE_4BYTE_ABGR, so the copy is not tied to the
	 * default palette a new TYPE_BYTE_INDEXED image gets.
	 */
	public static BufferedImage scaleBy(BufferedImage image, float scale) {
		if (scale == 1) {
			return image;
		}
		int targbType = image.getType();
		if (targbType == BufferedImage.TYPE_BYTE_INDEXED) {
			targbType = BufferedImage.TYPE_4BYTE_ABGR;
		}
		int renderWidth = (int) Math.max(1, image.getWidth() * scale);
		int renderHeight = (int) Math.max(1, image.getHeight() * scale);
		BufferedImage modifiedImage = new BufferedImage(renderWidth, renderHeight, targbType);
		Graphics2D g = modifiedImage.createGraphics();
		g.drawImage(image, 0, 0, renderWidth, renderHeight, null);
		g.dispose();
		image = modifiedImage;
		return image;
	}
	
	public static BufferedImage flipHorizontal(BufferedImage image){
		// scale(-1, 1) after translating by -width maps column x to width - x; nearest neighbour
		// keeps pixels unblended, and filter creates the destination.
		AffineTransform tx = AffineTransform.getScaleInstance(-1, 1);
		tx.translate(-image.getWidth(null), 0);
		AffineTransformOp op = new AffineTransformOp(tx, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
		return op.filter(image, null);
	}
	
	private static BufferedImage centerOnCanvas(BufferedImage image){
		BufferedImage sizedImage = new BufferedImage(128, 128, image.getType());
		Graphics g = sizedImage.getGraphics();
		g.drawImage(image, 64 - image.getWidth()/2, 64 - image.getHeight()/2, image.getWidth(), image.getHeight(), null);
		g.dispose();

		return sizedImage;
	}
	
	private static BufferedImage centerOnPowerOfTwoCanvas(BufferedImage image){
		int max = Math.max(image.getWidth(), image.getHeight());
		int n = 1;
		while(Math.pow(2, n-1) < max){
			n++;
		}
		int sizeBasedOnPowerOfTwo = (int) Math.pow(2, n);
		BufferedImage sizedImage = new BufferedImage(sizeBasedOnPowerOfTwo, sizeBasedOnPowerOfTwo, image.getType());
		Graphics g = sizedImage.getGraphics();
		g.drawImage(image, (sizeBasedOnPowerOfTwo - image.getWidth())/2, (sizeBasedOnPowerOfTwo - image.getHeight())/2, image.getWidth(), image.getHeight(), null);
		g.dispose();

		return sizedImage;
	}
	
	public static BufferedImage centerOnSquareCanvas(BufferedImage image){
		// Side is max(width, height) + 4 with the image centred: 20x12 gives 24x24 with the image
		// at (2, 6); the source type is reused.
		int max = Math.max(image.getWidth(), image.getHeight()) + 4;
		BufferedImage sizedImage = new BufferedImage(max, max, image.getType());
		Graphics g = sizedImage.getGraphics();
		g.drawImage(image, (max - image.getWidth())/2, (max - image.getHeight())/2, image.getWidth(), image.getHeight(), null);
		g.dispose();

		return sizedImage;
	}
	
	public static BufferedImage createOutlined(BufferedImage image, boolean create) {
		return createOutlined(image, create, false, 0, 0);
	}
	
	public static BufferedImage createOutlined(BufferedImage image, boolean create, boolean pixellated, int outlineWidth, int renderType) {
		// With create set and renderType not 2 or 3, the black pass runs first; the colour pass
		// always follows on that result, so it rings the black ring, not the original edge.
		if(create && renderType != 2 && renderType != 3){
			image = drawOutline(image, true, pixellated, outlineWidth);
		}
		image = drawOutline(image, false, pixellated, outlineWidth);
		return image;
	}
	
	/**
	 * Works on a copy while reading every pixel from the original, so the ring is one pixel wide.
	 * An alpha-0 pixel next to one with alpha above 50 becomes opaque black in shadow mode, or
	 * takes that neighbour's RGB with alpha 0 otherwise; others stay unchanged.
	 */
	public static BufferedImage drawOutline(BufferedImage image, boolean shadow, boolean pixellated, int outlineWidth) {
		float halfOutlineWidth = outlineWidth / 2f;
		BufferedImage outline = new BufferedImage(image.getWidth(), image.getHeight(), image.getType());
		Graphics g = outline.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		int width = image.getWidth();
		int height = image.getHeight();
		for (int row = 0; row < image.getHeight(); row++) {
			for (int col = 0; col < image.getWidth(); col++) {
				int pixel = image.getRGB(col, row);
				int alpha = pixel >>> 24;
				if (alpha == 0) {
					int borderColor = TileManager.findOpaqueNeighbor(col, row, image);
					if (borderColor != -420) {
						int finalColor = 0;
						if (shadow) {
							// In pixellated mode a central square stays transparent: at 32x32 with
							// outlineWidth 8, pixels with both row and column in 13..18 get 0
							// instead of black.
							if(!pixellated || (
									row <= height / 2 - halfOutlineWidth ||
									row >= height / 2 + halfOutlineWidth - 1 ||
									col <= width / 2 - halfOutlineWidth ||
									col >= width / 2 + halfOutlineWidth - 1)){
								finalColor = 0xFF000000;
							} else {
								finalColor = 0x00000000;
							}
						} else {
							int red = borderColor >> 16 & 0xFF;
							int green = borderColor >> 8 & 0xFF;
							int blue = borderColor & 0xFF;
							finalColor = 0x00000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
						}
						outline.setRGB(col, row, finalColor);
					}
				}
			}
		}
		return outline;
	}
	
	/**
	 * The four edge neighbours are checked before the diagonals, and the first colour with alpha
	 * above 50 wins; -420 means none, and drawOutline tests for exactly that value.
	 */
	public static int findOpaqueNeighbor(int col, int row, BufferedImage image) {
		int neighborColor;
		if (col > 0 && (neighborColor = image.getRGB(col - 1, row)) >>> 24 > 50) {
			return neighborColor;
		}
		if (col < image.getWidth() - 1 && (neighborColor = image.getRGB(col + 1, row)) >>> 24 > 50) {
			return neighborColor;
		}
		if (row > 0 && (neighborColor = image.getRGB(col, row - 1)) >>> 24 > 50) {
			return neighborColor;
		}
		if (row < image.getHeight() - 1 && (neighborColor = image.getRGB(col, row + 1)) >>> 24 > 50) {
			return neighborColor;
		}
		if (col > 0 && row > 0 && (neighborColor = image.getRGB(col - 1, row - 1)) >>> 24 > 50) {
			return neighborColor;
		}
		if (col > 0 && row < image.getHeight() - 1 && (neighborColor = image.getRGB(col - 1, row + 1)) >>> 24 > 50) {
			return neighborColor;
		}
		if (col < image.getWidth() - 1 && row > 0 && (neighborColor = image.getRGB(col + 1, row - 1)) >>> 24 > 50) {
			return neighborColor;
		}
		if (col < image.getWidth() - 1 && row < image.getHeight() - 1 && (neighborColor = image.getRGB(col + 1, row + 1)) >>> 24 > 50) {
			return neighborColor;
		}
		return -420;
	}

	/**
	 * Each edge moves inward until its column or row holds a pixel with non-zero alpha (the signed
	 * >> 24 is non-zero for any alpha 1..255). At least one such pixel is needed; otherwise the
	 * scan steps past the image and getRGB throws. The result is a getSubimage view.
	 */
	public static BufferedImage cropToContent(BufferedImage image) {
		int minX = -1;
		int maxX = image.getWidth();
		int minY = -1;
		int maxY = image.getHeight();

		boolean opaquePixelFound = false;

		while (!opaquePixelFound) {
			minX++;

			for (int y = 0; y < image.getHeight(); y++) {
				int pixel = image.getRGB(minX, y);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}
		}

		opaquePixelFound = false;

		while (!opaquePixelFound) {
			maxX--;

			for (int y = 0; y < image.getHeight(); y++) {
				int pixel = image.getRGB(maxX, y);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}
		}

		opaquePixelFound = false;

		while (!opaquePixelFound) {
			minY++;

			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = image.getRGB(x, minY);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}
		}

		opaquePixelFound = false;

		while (!opaquePixelFound) {
			maxY--;

			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = image.getRGB(x, maxY);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}
		}
		
	    return image.getSubimage(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}

	/**
	 * All four edges move in by one per round, stopping at the first round where any edge line
	 * holds a non-transparent pixel, so every side loses the same margin: a 32x32 image whose
	 * first such column is 5 returns the 22x22 area at (5, 5).
	 */
	public static BufferedImage cropToContentBorder(BufferedImage image) {
		int minX = -1;
		int maxX = image.getWidth();
		int minY = -1;
		int maxY = image.getHeight();

		boolean opaquePixelFound = false;

		while (!opaquePixelFound) {
			minX = minX + 1;
			maxX = maxX - 1;
			minY = minY + 1;
			maxY = maxY - 1;

			for (int y = 0; y < image.getHeight(); y++) {
				int pixel = image.getRGB(minX, y);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}

			for (int y = 0; y < image.getHeight(); y++) {
				int pixel = image.getRGB(maxX, y);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}

			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = image.getRGB(x, minY);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}

			for (int x = 0; x < image.getWidth(); x++) {
				int pixel = image.getRGB(x, maxY);
				if (pixel >> 24 != 0) {
					opaquePixelFound = true;
				}
			}
		}

	    return image.getSubimage(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}
	
	public static float opaqueEdgeRatio(BufferedImage image) {
		// The border holds 2w + 2h - 4 pixels because the side columns cover the corners and the
		// top and bottom loops skip them: 10x10 gives 36, and the result is the share with
		// non-zero alpha.
		int pixelCount = 2 * image.getWidth() + 2 * image.getHeight() - 4;
		int opaqueCount = 0;
		for(int row = 0; row < image.getHeight(); row++) {
			int pixel = image.getRGB(0, row);
			if (pixel >> 24 != 0) {
				opaqueCount++;
			}
			pixel = image.getRGB(image.getWidth() - 1, row);
			if (pixel >> 24 != 0) {
				opaqueCount++;
			}
		}
		for(int column = 1; column < image.getWidth() - 1; column++) {
			int pixel = image.getRGB(column, 0);
			if (pixel >> 24 != 0) {
				opaqueCount++;
			}
			pixel = image.getRGB(column, image.getHeight() - 1);
			if (pixel >> 24 != 0) {
				opaqueCount++;
			}
		}
		
		return (float) opaqueCount / pixelCount;
	}
}
