/*
 * Stores map data for a 256x256 grid in one flat byte array of 17 bytes per block, row by row with
 * x varying fastest, and exposes each field through paired getter and setter overrides. Every
 * read, write and shift goes through code that inflates the array first if it is still deflated,
 * so compress can be called at any time and the next access restores the raw array. New instances
 * start from one shared deflated blank array built in the static block, and getData and setData
 * pass the raw array in and out.
 */
package com.evterex.voxelmap.b;

import java.io.IOException;
import java.util.Arrays;
import java.util.zip.DataFormatException;

/**
 * Per-block map data of a 256x256 region, stored as 17 bytes per block and kept compressed while unused.
 */
public final class ChunkData extends com.evterex.voxelmap.interfaces.AbstractGrid
{
    /**
     * Block stride: four layers of 4 bytes each (height, 2-byte state, light) plus one biome byte
     * give 4*4+1 = 17, which the offsets below index into.
     */
    private static int bytesPerBlock = 17;

    private static int formatVersion = 1;

    private final static int LAYER1_HEIGHT = 0;

    private final static int LAYER1_STATE = 1;

    private final static int LAYER1_LIGHT = 3;

    private final static int LAYER2_HEIGHT = 4;

    private final static int LAYER2_STATE = 5;

    private final static int LAYER2_LIGHT = 7;

    private final static int LAYER3_HEIGHT = 8;

    private final static int LAYER3_STATE = 9;

    private final static int LAYER3_LIGHT = 11;

    private final static int LAYER4_HEIGHT = 12;

    private final static int LAYER4_STATE = 13;

    private final static int LAYER4_LIGHT = 15;

    private final static int BIOME = 16;

    /**
     * Holds either the raw 256*256*17-byte array or its deflated form, as recorded by compressed;
     * code that indexes it must inflate first.
     */
    private byte[] data;

    private boolean compressed = false;

    /**
     * Sized 256*256*17 = 1114112 bytes, one full grid of zeroed blocks; the static block replaces
     * it with its deflated form, which every new instance then shares as its starting data.
     */
    private static byte[] emptyData = new byte[1114112];

    static
    {
        //Generate a blank chunk data for empty regions
        Arrays.fill(emptyData, (byte)0);
        try
        {
            emptyData = com.evterex.voxelmap.a.a.Compression.deflate(emptyData);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets both dimensions to 256 and points data at the shared deflated blank, so a grid that is
     * never read or written holds no uncompressed array.
     */
    public ChunkData(int width, int height)
    {
        this.do_ = 256;
        this.if_ = 256;

        data = emptyData;
        compressed = true;
    }

    @Override
    public final int do__2(int x, int z)
    {
        return getByte(x, z, LAYER1_HEIGHT) & 0xFF;
    }

    @Override
    public final int if__2(int x, int z)
    {
        // State is a 16-bit value stored big-endian: the byte at LAYER1_STATE is the high half and
        // the next byte the low half, e.g. bytes 0x12 and 0x34 give 0x1234.
        return (getByte(x, z, LAYER1_STATE) & 0xFF) << 8 | getByte(x, z, LAYER1_STATE + 1) & 0xFF;
    }

    @Override
    public final int for__2(int x, int z)
    {
        // Returns 0 without reading data, as do byte__2, goto__2 and break__2.
        return 0;
    }

    @Override
    public final int int__2(int x, int z)
    {
        return getByte(x, z, LAYER1_LIGHT) & 0xFF;
    }

    @Override
    public final int new__2(int x, int z)
    {
        return getByte(x, z, LAYER2_HEIGHT) & 0xFF;
    }

    @Override
    public final int try__2(int x, int z)
    {
        return (getByte(x, z, LAYER2_STATE) & 0xFF) << 8 | getByte(x, z, LAYER2_STATE + 1) & 0xFF;
    }

    @Override
    public final int byte__2(int x, int z)
    {
        return 0;
    }

    @Override
    public final int case__2(int x, int z)
    {
        return getByte(x, z, LAYER2_LIGHT) & 0xFF;
    }

    @Override
    public final int char__2(int x, int z)
    {
        return getByte(x, z, LAYER3_HEIGHT) & 0xFF;
    }

    @Override
    public final int else__2(int x, int z)
    {
        return (getByte(x, z, LAYER3_STATE) & 0xFF) << 8 | getByte(x, z, LAYER3_STATE + 1) & 0xFF;
    }

    @Override
    public final int goto__2(int x, int z)
    {
        return 0;
    }

    @Override
    public final int long__2(int x, int z)
    {
        return getByte(x, z, LAYER3_LIGHT) & 0xFF;
    }

    @Override
    public final int this__2(int x, int z)
    {
        return getByte(x, z, LAYER4_HEIGHT) & 0xFF;
    }

    @Override
    public final int void__2(int x, int z)
    {
        return (getByte(x, z, LAYER4_STATE) & 0xFF) << 8 | getByte(x, z, LAYER4_STATE + 1) & 0xFF;
    }

    @Override
    public final int break__2(int x, int z)
    {
        return 0;
    }

    @Override
    public final int catch__2(int x, int z)
    {
        return getByte(x, z, LAYER4_LIGHT) & 0xFF;
    }

    @Override
    public final int class__2(int x, int z)
    {
        return getByte(x, z, BIOME) & 0xFF;
    }

    private synchronized byte getByte(int x, int z, int offset)
    {
        if (compressed)
        {
            decompress();
        }

        //Calculate the exact index
        int blockIndex = (x + (z * this.do_)) * bytesPerBlock;

        // Example: x = 3, z = 2 gives (3 + 2*256)*17 = 8755, and offset LAYER2_HEIGHT (4) reads
        // byte 8759; an x of 256 lands on the first block of the next row, and coordinates past
        // the grid end throw ArrayIndexOutOfBoundsException.
        return data[blockIndex + offset];
    }

    @Override
    public final void do__3(int x, int z, int value)
    {
        // The cast keeps only the low 8 bits, so 300 is stored and read back as 44.
        setByte(x, z, LAYER1_HEIGHT, (byte)value);
    }

    @Override
    public final void if__3(int x, int z, int value)
    {
        // Only the low 16 bits of value are kept: value >> 8 supplies the high byte and the cast
        // keeps the low byte, e.g. 0x1234 stores 0x12 then 0x34.
        setByte(x, z, LAYER1_STATE, (byte)(value >> 8));
        setByte(x, z, LAYER1_STATE + 1, (byte)value);
    }

    /**
     * Accepts and discards the value, as do byte_, goto_ and break_.
     */
    @Override
    public final void for_(int x, int z, int value)
    {
    }

    @Override
    public final void int_(int x, int z, int value)
    {
        setByte(x, z, LAYER1_LIGHT, (byte)value);
    }

    @Override
    public final void new_(int x, int z, int value)
    {
        setByte(x, z, LAYER2_HEIGHT, (byte)value);
    }

    @Override
    public final void try_(int x, int z, int value)
    {
        setByte(x, z, LAYER2_STATE, (byte)(value >> 8));
        setByte(x, z, LAYER2_STATE + 1, (byte)value);
    }

    @Override
    public final void byte_(int x, int z, int value)
    {
    }

    @Override
    public final void case_(int x, int z, int value)
    {
        setByte(x, z, LAYER2_LIGHT, (byte)value);
    }

    @Override
    public final void char_(int x, int z, int value)
    {
        setByte(x, z, LAYER3_HEIGHT, (byte)value);
    }

    @Override
    public final void else_(int x, int z, int value)
    {
        setByte(x, z, LAYER3_STATE, (byte)(value >> 8));
        setByte(x, z, LAYER3_STATE + 1, (byte)value);
    }

    @Override
    public final void goto_(int x, int z, int value)
    {
    }

    @Override
    public final void long_(int x, int z, int value)
    {
        setByte(x, z, LAYER3_LIGHT, (byte)value);
    }

    @Override
    public final void this_(int x, int z, int value)
    {
        setByte(x, z, LAYER4_HEIGHT, (byte)value);
    }

    @Override
    public final void void_(int x, int z, int value)
    {
        setByte(x, z, LAYER4_STATE, (byte)(value >> 8));
        setByte(x, z, LAYER4_STATE + 1, (byte)value);
    }

    @Override
    public final void break_(int x, int z, int value)
    {
    }

    @Override
    public final void catch_(int x, int z, int value)
    {
        setByte(x, z, LAYER4_LIGHT, (byte)value);
    }

    @Override
    public final void class_(int x, int z, int value)
    {
        setByte(x, z, BIOME, (byte)value);
    }

    private synchronized void setByte(int x, int z, int offset, byte value)
    {
        if (compressed)
        {
            decompress();
        }

        //Calculate the exact index
        int blockIndex = (x + (z * this.do_)) * bytesPerBlock;

        data[blockIndex + offset] = value;
    }

    @Override
    public final void do__4(int columns)
    {
        synchronized (this)
        {
            if (compressed)
            {
                decompress();
            }

            // A positive count moves every block toward index 0 by that many blocks, e.g. columns
            // = 2 copies from byte 34 onward to byte 0 and leaves the last 34 bytes with their old
            // contents; a negative count moves blocks toward the end. System.arraycopy handles the
            // overlap in both directions.
            if (columns > 0)
            {
                System.arraycopy(data, columns * bytesPerBlock, data, 0, data.length - (columns * bytesPerBlock));
            }
            else if (columns < 0)
            {
                System.arraycopy(data, 0, data, -columns * bytesPerBlock, data.length + (columns * bytesPerBlock));
            }
        }
    }

    @Override
    public final void if__4(int rows)
    {
        synchronized (this)
        {
            if (compressed)
            {
                decompress();
            }

            // Same as do__4 but in whole rows: rows = 1 shifts by 256*17 = 4352 bytes, moving each
            // row one step toward z = 0.
            if (rows > 0)
            {
                System.arraycopy(data, rows * this.do_ * bytesPerBlock, data, 0, data.length - (rows * this.do_ * bytesPerBlock));
            }
            else if (rows < 0)
            {
                System.arraycopy(data, 0, data, -rows * this.do_ * bytesPerBlock, data.length + (rows * this.do_ * bytesPerBlock));
            }
        }
    }

    /**
     * Marks the array as raw, so the caller must pass uncompressed data of 256*256*17 bytes; the
     * instance keeps the given array itself.
     */
    public final synchronized void setData(byte[] data)
    {
        this.data = data;
        this.compressed = false;
    }

    /**
     * Returns the live internal array after inflating, so writes through it change this grid until
     * a later compress replaces the field.
     */
    public final synchronized byte[] getData()
    {
        if (compressed)
        {
            decompress();
        }

        return data;
    }

    public final synchronized void compress()
    {
        if (compressed)
        {
            return;
        }
        try
        {
            compressed = true;
            data = com.evterex.voxelmap.a.a.Compression.deflate(data);
        }
        catch (IOException ignored)
        {
        }
    }

    private synchronized void decompress()
    {
        if (!compressed)
        {
            return;
        }
        try
        {
            // On success the inflated result replaces data and the flag is cleared; if inflate
            // throws, both stay as they were.
            data = com.evterex.voxelmap.a.a.Compression.inflate(data);
            compressed = false;
        }
        catch (IOException ignored)
        {
        }
        catch (DataFormatException e)
        {
        }
    }

    public final synchronized boolean isCompressed()
    {
        return compressed;
    }
}
