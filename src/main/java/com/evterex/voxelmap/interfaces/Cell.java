package com.evterex.voxelmap.interfaces;

final class Cell {

    public int x;
    public int y;
    /**
     * initialize seeds a new region only from cells where this is still false.
     */
    public boolean processed = false;
    public boolean visited = false;
    private boolean hidden;
    public int regionIndex = -1;
    public int state = -1;
    private AbstractGrid grid;

    public Cell(AbstractGrid grid, int x, int y, int state) {
        this.x = x;
        this.y = y;
        this.state = state;
    }
}
