/*
 * Keeps a static, concurrent map from biome id to colour. do_ replaces the map with the file's
 * contents, do__2 reads the map and fills gaps with a generated colour, and if_ writes the whole
 * map back, sorted by id. Generated colours reach the file only when if_ runs after them; the core
 * test expects the file to be written at shutdown.
 */
package com.evterex.voxelmap.util;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.aig;
import unnamed.bcf;

/**
 * Biome colours, kept in mods/VoxelMods/biomecolors.txt under the game folder, one biome a line:
 * "<id> <RRGGBB> <name>". A biome first asked for gets a colour of its own, saved with the rest.
 */
public final class d {
    private static final Map<Integer, Integer> colors = new ConcurrentHashMap<Integer, Integer>();

    private static File colorFile() {
        return new File(bcf.z().w, "mods/VoxelMods/biomecolors.txt");
    }

    public static void do_() {
        // Cleared before reading, so a missing file leaves no colours from an earlier load.
        colors.clear();
        File file = colorFile();
        if (!file.exists()) {
            return;
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            try {
                for (String line; (line = in.readLine()) != null;) {
                    // Splits into at most 3 parts, so a name holding spaces stays one word; a line
                    // with fewer than 2 words is skipped.
                    String[] words = line.trim().split("\\s+", 3);
                    if (words.length >= 2) {
                        // Parses the colour as hex and masks it to 24 bits, so "1 123456 Plains"
                        // stores 1 -> 0x123456. A bad number aborts the rest of the file through
                        // the outer catch, but keeps the lines already read.
                        colors.put(Integer.parseInt(words[0]), Integer.parseInt(words[1], 16) & 0xFFFFFF);
                    }
                }
            } finally {
                in.close();
            }
        } catch (IOException | NumberFormatException e) {
            System.err.println("Failed loading " + file + ": " + e);
        }
    }

    public static void if_() {
        File file = colorFile();
        // Creates mods/VoxelMods on the first save.
        file.getParentFile().mkdirs();
        try {
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8));
            // Copied into a TreeMap so the lines come out in id order, whatever the hash order is.
            for (Map.Entry<Integer, Integer> entry : new TreeMap<Integer, Integer>(colors).entrySet()) {
                aig biome = aig.b(entry.getKey());
                // %06X pads to six upper-case digits, so 0x00FF00 is written as 00FF00. The name
                // is appended only when aig.b returns non-null for the id.
                out.println(entry.getKey() + " " + String.format("%06X", entry.getValue()) + (biome != null ? " " + biome.l() : ""));
            }
            out.close();
        } catch (IOException e) {
            System.err.println("Failed saving " + file + ": " + e);
        }
    }

    /** The biome's colour as 0xRRGGBB; hues of successive ids lie far apart. */
    public static int do__2(int biomeId) {
        Integer color = colors.get(biomeId);
        if (color == null) {
            // The hue is the id times the golden-ratio fraction, wrapped to [0,1): id 1 gives
            // 0.618, id 2 gives 0.236 and id 3 gives 0.854. Saturation 0.6 and brightness 0.85 are
            // fixed, so the top channel is 0xD9 (0.85 × 255, rounded), and the mask drops the
            // alpha byte HSBtoRGB sets.
            color = Color.HSBtoRGB(biomeId * 0.618034F % 1.0F, 0.6F, 0.85F) & 0xFFFFFF;
            // Stored so the same id gets the same colour until the next do_.
            colors.put(biomeId, color);
        }
        return color;
    }
}
