/*
 * Stores a fixed 760 by 360 grid of ints in one flat row-major array, and reads, writes and shifts
 * it. Of the accessor methods, only class__2 and class_ touch the array, through getValue and
 * setValue. The other getters route through do__2, which returns 0, and the other setters route
 * through do__3, whose body is empty. do__4 and if__4 slide the whole array while holding the lock
 * of the inherited do__2 field.
 */
package com.evterex.voxelmap.util;

import java.util.Arrays;

public final class IntGrid extends com.evterex.voxelmap.interfaces.AbstractGrid {

    private static int newCount = 1;
    private static int tryCount = 4;

    private static final int BYTE_VALUE = 0;

    /**
     * Cell (x, y) lives at x + y * do_, so with do_ = 760 the cell (3, 2) is index 1523.
     */
    private int[] data;

    // The grid is always 760 x 360; the size arguments are not used.
    public IntGrid(int width, int height) {
        this.do_ = 760;
        this.if_ = 360;
        this.data = new int[273600];
        Arrays.fill(this.data, BYTE_VALUE);
    }

    public final int do__2(int x, int y) {
        return 0;
    }

    public final int if__2(int x, int y) {
        return do__2(x, y);
    }

    public final int for__2(int x, int y) {
        return do__2(x, y);
    }

    public final int int__2(int x, int y) {
        return do__2(x, y);
    }

    public final int new__2(int x, int y) {
        return do__2(x, y);
    }

    public final int try__2(int x, int y) {
        return do__2(x, y);
    }

    public final int byte__2(int x, int y) {
        return do__2(x, y);
    }

    public final int case__2(int x, int y) {
        return do__2(x, y);
    }

    public final int char__2(int x, int y) {
        return do__2(x, y);
    }

    public final int else__2(int x, int y) {
        return do__2(x, y);
    }

    public final int goto__2(int x, int y) {
        return do__2(x, y);
    }

    public final int long__2(int x, int y) {
        return do__2(x, y);
    }

    public final int this__2(int x, int y) {
        return do__2(x, y);
    }

    public final int void__2(int x, int y) {
        return do__2(x, y);
    }

    public final int break__2(int x, int y) {
        return do__2(x, y);
    }

    public final int catch__2(int x, int y) {
        return do__2(x, y);
    }

    public final int class__2(int x, int y) {
        int z = 0;
        return getValue(x, y, z);
    }

    private int getValue(int x, int y, int z) {
        // The z argument is ignored and x is not range-checked: x = 760, y = 0 reads cell (0, 1),
        // while an index outside 0..273599 throws ArrayIndexOutOfBoundsException.
        return this.data[x + y * this.do_];
    }

    public final void do__3(int x, int y, int value) {
    }

    public final void if__3(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void for_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void int_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void new_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void try_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void byte_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void case_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void char_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void else_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void goto_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void long_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void this_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void void_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void break_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void catch_(int x, int y, int value) {
        do__3(x, y, value);
    }

    public final void class_(int x, int y, int value) {
        setValue(x, y, 0, value);
    }

    private void setValue(int x, int y, int z, int value) {
        this.data[x + y * do_] = value;
    }

    /**
     * Shifts the flat array by dx cells, so values carry across rows: with dx = 1, cell (0, 1)
     * lands in (759, 0). arraycopy copies overlapping ranges as if through a temporary buffer, and
     * the dx cells at the vacated end keep their old values. A |dx| above 273600 makes arraycopy
     * throw.
     */
    public final void do__4(int dx) {
        synchronized (do__2) {
            if (dx > 0) {
                System.arraycopy(this.data, dx, this.data, 0, this.data.length - dx);
            } else if (dx < 0) {
                System.arraycopy(this.data, 0, this.data, -dx, this.data.length + dx);
            }
        }
    }

    /**
     * Shifts by whole rows of do_ cells: dz = 1 moves row 1 into row 0 and leaves row 359 with its
     * old contents, while dz = -1 moves rows down and row 0 keeps its old contents.
     */
    public final void if__4(int dz) {
        synchronized (do__2) {
            if (dz > 0) {
                System.arraycopy(this.data, dz * do_, this.data, 0, this.data.length - dz * do_);
            } else if (dz < 0) {
                System.arraycopy(this.data, 0, this.data, -dz * do_, this.data.length + dz * do_);
            }
        }
    }

    private void setData(int[] data) {
        this.data = data;
    }

    private int[] getData() {
        return this.data;
    }
}
