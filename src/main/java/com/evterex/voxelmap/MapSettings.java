/*
 * Reads and writes the map's display options as a Java Properties file under the game directory,
 * together with two options of the persistent map settings object. setPersistentMapSettings has to
 * be called before load or save for regionsInMemory and compressRegionImages to be included; while
 * it is null, only this class's own fields are handled. load uses each field's current value as
 * the default for its key, and save writes every key each time. I/O failures and malformed numbers
 * are printed to standard error, not thrown.
 */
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
 * persistent map settings handed in through setPersistentMapSettings. The radar flags and
 * cavesAllowed are permissions the server grants each session, so they are never stored.
 */
public final class MapSettings {
    public boolean do__2;
    /** Cave mode allowed. */
    public boolean cavesAllowed = true;
    /** Biome mode: 0 off, 1 biomes only, 2 biome overlay. */
    public int biomeMode = 0;
    /** Chunk grid. */
    public boolean chunkGrid;
    /** Biome tint. */
    public boolean biomeTint = true;
    /** Dynamic lighting. */
    public boolean dynamicLighting = true;
    /** Water depth. */
    public boolean waterDepth = true;
    /** Transparency. */
    public boolean transparency = true;
    /** Height shading. */
    public boolean heightShading = true;
    /** Slope shading. */
    public boolean slopeShading = true;
    private RadarSettings radarOptions;
    private com.evterex.voxelmap.b.u mapOptions;

    public final void setRadarSettings(RadarSettings radarOptions) {
        this.radarOptions = radarOptions;
    }

    public final void setPersistentMapSettings(com.evterex.voxelmap.b.u mapOptions) {
        this.mapOptions = mapOptions;
    }

    private static File settingsFile() {
        return new File(bcf.z().w, "mods/VoxelMods/voxelmap.properties");
    }

    /** Loads every setting the file holds; one it lacks keeps its value. */
    public final void load() {
        File file = settingsFile();
        // On first run there is no file, so every field keeps its initial value.
        if (!file.exists()) {
            return;
        }
        Properties settings = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                // The finally block closes the stream even when parsing throws.
                settings.load(in);
            } finally {
                in.close();
            }
            // An absent key falls back to the current value as text, so it parses back unchanged:
            // with no biomeMode key, "" + 0 gives "0" and then 0. A malformed number throws
            // NumberFormatException, which is caught below; fields assigned before it keep their
            // new values and the later ones keep their old ones.
            biomeMode = Integer.parseInt(settings.getProperty("biomeMode", "" + biomeMode));
            // Boolean.parseBoolean yields true only for "true" in any letter case, so any other
            // stored text turns the flag off.
            chunkGrid = Boolean.parseBoolean(settings.getProperty("chunkGrid", "" + chunkGrid));
            biomeTint = Boolean.parseBoolean(settings.getProperty("biomeTint", "" + biomeTint));
            dynamicLighting = Boolean.parseBoolean(settings.getProperty("dynamicLighting", "" + dynamicLighting));
            waterDepth = Boolean.parseBoolean(settings.getProperty("waterDepth", "" + waterDepth));
            transparency = Boolean.parseBoolean(settings.getProperty("transparency", "" + transparency));
            heightShading = Boolean.parseBoolean(settings.getProperty("heightShading", "" + heightShading));
            slopeShading = Boolean.parseBoolean(settings.getProperty("slopeShading", "" + slopeShading));
            // Without persistent map settings, the two region keys in the file are left unread.
            if (mapOptions != null) {
                mapOptions.regionsInMemory = Integer.parseInt(settings.getProperty("regionsInMemory", "" + mapOptions.regionsInMemory));
                mapOptions.compressRegionImages = Boolean.parseBoolean(settings.getProperty("compressRegionImages", "" + mapOptions.compressRegionImages));
            }
        } catch (IOException | NumberFormatException e) {
            System.err.println("Failed loading " + file + ": " + e);
        }
    }

    /** Saves every setting. */
    public final void save() {
        Properties settings = new Properties();
        settings.setProperty("biomeMode", "" + biomeMode);
        settings.setProperty("chunkGrid", "" + chunkGrid);
        settings.setProperty("biomeTint", "" + biomeTint);
        settings.setProperty("dynamicLighting", "" + dynamicLighting);
        settings.setProperty("waterDepth", "" + waterDepth);
        settings.setProperty("transparency", "" + transparency);
        settings.setProperty("heightShading", "" + heightShading);
        settings.setProperty("slopeShading", "" + slopeShading);
        // The region keys are written only while persistent map settings are set, so a save made
        // before that leaves them out of the file.
        if (mapOptions != null) {
            settings.setProperty("regionsInMemory", "" + mapOptions.regionsInMemory);
            settings.setProperty("compressRegionImages", "" + mapOptions.compressRegionImages);
        }
        File file = settingsFile();
        // Creates mods/VoxelMods if it is missing; if that fails, opening the stream throws an
        // IOException, which is caught below.
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Properties.store escapes the values and writes the given text as a comment
                // header above them.
                settings.store(out, "VoxelMap settings");
            } finally {
                out.close();
            }
        } catch (IOException e) {
            System.err.println("Failed saving " + file + ": " + e);
        }
    }
}
