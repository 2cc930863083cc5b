/*
 * Holds a 256x256 image as 4 bytes per pixel and uploads it as an OpenGL texture with nearest
 * filtering and clamped edges. setRGB and the two shift methods edit the byte array; if__2 copies
 * it into a shared direct buffer, sends it to the bound texture and then either deflates the array
 * or drops it, depending on the compression setting read at construction. Each later access
 * inflates the array again or, with compression off, starts from a fresh zeroed array, so pixel
 * data survives an upload only when compression is on.
 */
package com.evterex.voxelmap.b;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.zip.DataFormatException;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

/**
 * 256x256 RGBA image held in a byte array and uploaded as an OpenGL texture.
 */
public final class TextureImage implements com.evterex.voxelmap.interfaces.IMapImage
{
    /**
     * Direct buffers keyed by pixel count and shared by every instance; 65536 pixels map to the
     * preallocated 262144-byte buffer, so uploads from different images must not run at the same
     * time.
     */
    private static HashMap<Integer, ByteBuffer> buffers = new HashMap<Integer, ByteBuffer>(4);
    private static ByteBuffer defaultBuffer = ByteBuffer.allocateDirect(262144).order(ByteOrder.nativeOrder());
    static {
        buffers.put(65536, defaultBuffer);
    }
    private byte[] pixels;

    private int textureId = 0;
    private int width = 256;
    private int height = 256;

    private int levels;
    private boolean compressed = false;
    /**
     * Read once from the persistent settings, so a later change to the setting affects only images
     * created afterward.
     */
    private boolean compressionEnabled = false;

    public TextureImage(int width, int height, int levels)
    {
        this.pixels = new byte[262144];

        compressionEnabled = com.evterex.voxelmap.VoxelMap.getInstance().getPersistentMapSettings().compressRegionImages;
    }

    public final byte[] getPixels()
    {
        if (compressed)
        {
            decompressPixels();
        }

        return this.pixels;
    }

    @Override
    public final int do__2()
    {
        return textureId;
    }

    @Override
    public final int getWidth()
    {
        return width;
    }

    @Override
    public final int getHeight()
    {
        return height;
    }

    @Override
    public final void do__3()
    {
        // The field is zeroed before the delete, so a textureId of 0 afterward means no texture is
        // held and the next upload generates a new one.
        int textureId = this.textureId;
        this.textureId = 0;
        if (textureId != 0)
        {
            GL11.glDeleteTextures(textureId);
        }
    }

    @Override
    public final void if__2()
    {
        if (compressed)
        {
            decompressPixels();
        }

        if (this.textureId == 0)
        {
            this.textureId = GL11.glGenTextures();
        }

        //Allocate the ByteBuffer
        ByteBuffer buffer = buffers.get(width * height);
        if (buffer == null)
        {
            buffer = ByteBuffer.allocateDirect(width * height << 2).order(ByteOrder.nativeOrder());
            buffers.put(width * height, buffer);
        }

        buffer.clear();
        synchronized (this)
        {
            buffer.put(pixels);
        }
        // The limit is set to the pixel array length so glTexImage2D reads exactly the 262144
        // bytes just written.
        buffer.position(0).limit(pixels.length);

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
        if (com.evterex.voxelmap.util.z.do__4)
        {
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL14.GL_GENERATE_MIPMAP, GL11.GL_TRUE);
        }

        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, getWidth(), getHeight(), 0, GL11.GL_RGBA, GL12.GL_UNSIGNED_INT_8_8_8_8, buffer);
        // After upload the CPU copy is deflated or discarded, while the GPU texture keeps the
        // image.
        compressPixels();
    }

    @Override
    public final void for_()
    {
        if (compressed)
        {
            decompressPixels();
        }

        // Zeroes every byte and re-uploads, which also recompresses the array.
        Arrays.fill(pixels, (byte)0);
        if__2();
    }

    @Override
    public final void setRGB(int x, int y, int color)
    {
        // Shift binds looser than +, so the index is (x + y*width)*4; e.g. x = 1, y = 2 gives
        // 2052.
        int i = x + y * getWidth() << 2;
        synchronized (this)
        {
            if (compressed)
            {
                decompressPixels();
            }

            int a = color >>> 24;
            // The first byte is always 0xFF, and the other three are the low, middle and high
            // color bytes scaled by the top byte; e.g. 0x80FF0000 gives a = 128, byte i+3 =
            // 255*128/255 = 128 and zeros at i+1 and i+2.
            pixels[i] = -1;
            pixels[i + 1] = (byte)((color & 0xFF) * a / 255);
            pixels[i + 2] = (byte)((color >> 8 & 0xFF) * a / 255);
            pixels[i + 3] = (byte)((color >> 16 & 0xFF) * a / 255);
        }
    }

    @Override
    public final void do_(int columns)
    {
        synchronized (this)
        {
            if (compressed)
            {
                decompressPixels();
            }

            if (columns > 0)
            {
                // Moves the image toward index 0 by columns pixels of 4 bytes each; the vacated
                // tail keeps its old bytes.
                System.arraycopy(pixels, columns << 2, pixels, 0, pixels.length - (columns << 2));
            }
            else if (columns < 0)
            {
                System.arraycopy(pixels, 0, pixels, -columns << 2, pixels.length + (columns << 2));
            }
        }
    }

    @Override
    public final void if_(int rows)
    {
        synchronized (this)
        {
            if (compressed)
            {
                decompressPixels();
            }

            if (rows > 0)
            {
                // Same as do_ in whole rows: rows = 1 shifts by 256*4 = 1024 bytes.
                System.arraycopy(pixels, rows * getWidth() << 2, pixels, 0, pixels.length - (rows * getWidth() << 2));
            }
            else if (rows < 0)
            {
                System.arraycopy(pixels, 0, pixels, -rows * getWidth() << 2, pixels.length + (rows * getWidth() << 2));
            }
        }
    }

    // Without compression the pixels are dropped and recreated empty on next access
    private synchronized void compressPixels()
    {
        if (compressed)
        {
            return;
        }
        else if (compressionEnabled)
        {
            try
            {
                pixels = com.evterex.voxelmap.a.a.Compression.deflate(pixels);
            }
            catch (IOException ignored)
            {
            }
        }
        else
        {
            pixels = null;
        }

        compressed = true;
    }

    private synchronized void decompressPixels()
    {
        if (!compressed)
        {
            return;
        }
        else if (compressionEnabled)
        {
            try
            {
                pixels = com.evterex.voxelmap.a.a.Compression.inflate(pixels);
                compressed = false;
                return;
            }
            catch (IOException ignored)
            {
            }
            catch (DataFormatException e)
            {
                return;
            }
        }
        else
        {
            pixels = new byte[width * height << 2];
            compressed = false;
        }
    }
}
