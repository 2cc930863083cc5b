/*
 * Holds an icon image and turns it into a GL texture lazily. The first bind() reads the pixels,
 * gets a texture id from bni.A, binds it, sets nearest filtering and uploads the image; later
 * calls only bind the stored id. release() frees the id and sets it back to 0, so a bind after
 * release uploads the image again.
 */
package com.evterex.voxelmap.c;

import java.awt.image.BufferedImage;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import com.evterex.voxelmap.interfaces.BlockRegion;

import unnamed.bni;

/**
 * A marker icon: its image, uploaded as a GL texture the first time it is bound.
 */
public final class c {
    public final BufferedImage image;
    /**
     * 0 means no texture has been uploaded yet; both bind() and release() test this value.
     */
    private int texture = 0;

    public c(BufferedImage image) {
        this.image = image;
    }

    public final void bind() {
        if (this.texture == 0) {
            this.texture = bni.A();
            int[] argb = this.image.getRGB(0, 0, this.image.getWidth(), this.image.getHeight(), null, 0, this.image.getWidth());
            IntBuffer pixels = BufferUtils.createIntBuffer(argb.length);
            // flip sets the limit to the pixel count and the position back to 0, so glTexImage2D
            // reads from the start; without it the buffer would look empty.
            pixels.put(argb).flip();
            bni.i(this.texture);
            BlockRegion.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            BlockRegion.texParameter(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            // Packed ARGB ints from getRGB, read as BGRA with the reversed 8_8_8_8 type, land in
            // the right channels without per-pixel swapping.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, this.image.getWidth(), this.image.getHeight(), 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        }
        bni.i(this.texture);
    }

    /** Frees the texture, if it was ever uploaded. */
    public final void release() {
        if (this.texture != 0) {
            bni.s(this.texture);
            this.texture = 0;
        }
    }
}
