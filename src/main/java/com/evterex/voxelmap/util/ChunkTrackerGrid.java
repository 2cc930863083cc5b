/*
 * Keeps a width-by-height window of ChunkTracker cells centred on the chunk found for a position,
 * and updates them all on request. setCenter builds the whole window on its first call; afterwards
 * it either rebuilds it or slides the existing trackers and creates new ones only for the rows and
 * columns that entered the window. updateAll does nothing until a rebuild has happened, so
 * setCenter must be called first.
 */
package com.evterex.voxelmap.util;

import unnamed.ase;
import unnamed.bcf;
import unnamed.cj;

public final class ChunkTrackerGrid
{
    private int width;
    private int height;

    private ase lastChunk = null;

    /**
     * Row-major: the cell at (column, row) sits at index column + row * width and tracks the chunk
     * offset by column - width/2 and row - height/2 from the centre chunk's b and c values.
     */
    private ChunkTracker[] cells;

    private boolean built = false;

    private com.evterex.voxelmap.interfaces.IChunkProcessor renderer;

    public ChunkTrackerGrid(int w, int h, com.evterex.voxelmap.interfaces.IChunkProcessor renderer)
    {
        this.width = w;
        this.height = h;
        this.cells = new ChunkTracker[this.width * this.height];
        this.renderer = renderer;
    }

    public final void setCenter(cj pos)
    {
        ase chunk = bcf.z().f.f(pos);

        // Identity comparison: the same chunk object means the centre has not moved, so every
        // tracker is kept.
        if (chunk == this.lastChunk)
        {
            return;
        }

        if (this.lastChunk == null)
        {
            this.rebuild(pos);
            this.lastChunk = chunk;
            return;
        }

        int halfW = this.width / 2;
        int halfH = this.height / 2;

        int deltaX = chunk.b - this.lastChunk.b;
        int deltaZ = chunk.c - this.lastChunk.c;

        // A move of a full window width or height or more, or a change in q() between the two
        // chunks, leaves no cell reusable.
        if (Math.abs(deltaX) >= this.width || Math.abs(deltaZ) >= this.height || !chunk.q().equals(this.lastChunk.q()))
        {
            this.rebuild(pos);
        }
        else
        {
            // Example with width 5 and deltaX 2: shiftByX moves every cell two slots left, and
            // columns 3 and 4 are refilled below; the slots that pick up cells from the next row
            // are exactly those refilled columns.
            this.shiftByX(deltaX);
            this.shiftByZ(deltaZ);

            // Entering rows are the last deltaZ rows when deltaZ is positive and the first -deltaZ
            // rows when negative; with deltaZ 0 both bounds are 0 and the loop is skipped.
            for (int row = (deltaZ > 0 ? this.height - deltaZ : 0); row < (deltaZ > 0 ? this.height : -deltaZ); row++)
            {
                for (int column = 0; column < this.width; column++)
                {
                    this.cells[column + row * this.width] = new ChunkTracker(chunk.b - (halfW - column), chunk.c - (halfH - row));
                }
            }

            for (int row = 0; row < this.height; row++)
            {
                // Entering columns are replaced in every row, so corner cells already renewed by
                // the row loop are created once more here.
                for (int column = (deltaX > 0 ? this.width - deltaX : 0); column < (deltaX > 0 ? this.width : -deltaX); column++)
                {
                    this.cells[column + row * this.width] = new ChunkTracker(chunk.b - (halfW - column), chunk.c - (halfH - row));
                }
            }
        }

        this.lastChunk = chunk;
    }

    private void rebuild(cj pos)
    {
        ase chunk = bcf.z().f.f(pos);

        int halfW = this.width / 2;
        int halfH = this.height / 2;

        for (int row = 0; row < this.height; row++)
        {
            for (int column = 0; column < this.width; column++)
            {
                // With width 5, halfW is 2 and columns 0 to 4 track b-2 to b+2; with an even width
                // such as 4 they track b-2 to b+1.
                this.cells[column + row * this.width] = new ChunkTracker(chunk.b - (halfW - column), chunk.c - (halfH - row));
            }
        }

        this.built = true;
    }

    private void shiftByX(int offset)
    {
        if (offset > 0)
        {
            // Shifting the flat array moves each row left by offset cells; the last offset slots
            // keep their old references until the caller overwrites them.
            System.arraycopy(this.cells, offset, this.cells, 0, this.cells.length - offset);
        }
        else if (offset < 0)
        {
            System.arraycopy(this.cells, 0, this.cells, -offset, this.cells.length + offset);
        }
    }

    private void shiftByZ(int offset)
    {
        if (offset > 0)
        {
            // Moving by whole rows copies offset * width elements at a time, so the first offset
            // rows drop out.
            System.arraycopy(this.cells, offset * this.width, this.cells, 0, this.cells.length - offset * this.width);
        }
        else if (offset < 0)
        {
            System.arraycopy(this.cells, 0, this.cells, -offset * this.width, this.cells.length + offset * this.width);
        }
    }

    public final void updateAll(boolean big)
    {
        if (!this.built)
        {
            return;
        }

        // Rows are visited from last to first, columns left to right within each row.
        for (int row = this.height - 1; row >= 0; row--)
        {
            for (int column = 0; column < this.width; column++)
            {
                this.cells[column + row * this.width].update(this.renderer, big);
            }
        }
    }
}
