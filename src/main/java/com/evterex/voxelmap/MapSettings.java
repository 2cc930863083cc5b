package com.evterex.voxelmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.bcf;

/**
 * Map settings, kept in mods/VoxelMods/voxelmap.properties under the game folder together with the
 * persistent map settings handed in through do__2. The radar flags and do__4 are permissions the
 * server grants each session, so they are never stored.
 */
public final class MapSettings {
    public boolean do__2;
    /** Cave mode allowed. */
    public boolean do__4 = true;
    /** Biome mode: 0 off, 1 biomes only, 2 biome overlay. */
    public int do__3 = 0;
    /** Chunk grid. */
    public boolean this__2;
    /** Biome tint. */
    public boolean long__2 = true;
    /** Dynamic lighting. */
    public boolean try_ = true;
    /** Water depth. */
    public boolean else__2 = true;
    /** Transparency. */
    public boolean goto__2 = true;
    /** Height shading. */
    public boolean byte_ = true;
    /** Slope shading. */
    public boolean case__2 = true;
    private RadarSettings radarOptions;
    private com.evterex.voxelmap.b.u mapOptions;

    public final void do__2(RadarSettings radarOptions) {
        this.radarOptions = radarOptions;
    }

    public final void do__2(com.evterex.voxelmap.b.u mapOptions) {
        this.mapOptions = mapOptions;
    }

    private static File settingsFile() {
        return new File(bcf.z().w, "mods/VoxelMods/voxelmap.properties");
    }

    /** Loads every setting the file holds; one it lacks keeps its value. */
    public final void do__3() {
        File file = settingsFile();
        if (!file.exists()) {
            return;
        }
        Properties settings = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                settings.load(in);
            } finally {
                in.close();
            }
            do__3 = Integer.parseInt(settings.getProperty("biomeMode", "" + do__3));
            this__2 = Boolean.parseBoolean(settings.getProperty("chunkGrid", "" + this__2));
            long__2 = Boolean.parseBoolean(settings.getProperty("biomeTint", "" + long__2));
            try_ = Boolean.parseBoolean(settings.getProperty("dynamicLighting", "" + try_));
            else__2 = Boolean.parseBoolean(settings.getProperty("waterDepth", "" + else__2));
            goto__2 = Boolean.parseBoolean(settings.getProperty("transparency", "" + goto__2));
            byte_ = Boolean.parseBoolean(settings.getProperty("heightShading", "" + byte_));
            case__2 = Boolean.parseBoolean(settings.getProperty("slopeShading", "" + case__2));
            if (mapOptions != null) {
                mapOptions.for__2 = Integer.parseInt(settings.getProperty("regionsInMemory", "" + mapOptions.for__2));
                mapOptions.do__3 = Boolean.parseBoolean(settings.getProperty("compressRegionImages", "" + mapOptions.do__3));
            }
        } catch (IOException | NumberFormatException e) {
            System.err.println("Failed loading " + file + ": " + e);
        }
    }

    /** Saves every setting. */
    public final void if_() {
        Properties settings = new Properties();
        settings.setProperty("biomeMode", "" + do__3);
        settings.setProperty("chunkGrid", "" + this__2);
        settings.setProperty("biomeTint", "" + long__2);
        settings.setProperty("dynamicLighting", "" + try_);
        settings.setProperty("waterDepth", "" + else__2);
        settings.setProperty("transparency", "" + goto__2);
        settings.setProperty("heightShading", "" + byte_);
        settings.setProperty("slopeShading", "" + case__2);
        if (mapOptions != null) {
            settings.setProperty("regionsInMemory", "" + mapOptions.for__2);
            settings.setProperty("compressRegionImages", "" + mapOptions.do__3);
        }
        File file = settingsFile();
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                settings.store(out, "VoxelMap settings");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            System.err.println("Failed saving " + file + ": " + e);
        }
    }
}
