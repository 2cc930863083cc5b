/*
 * Package-private holder of an x/y pair and a state int, with two flags and a second int that
 * starts at -1. The constructor leaves grid and hidden at their defaults.
 */
package com.evterex.voxelmap.interfaces;

final class c {

    public int do_;
    public int if_;
    public boolean do__2 = false;
    public boolean if__2 = false;
    private boolean hidden;
    public int for__2 = -1;
    public int int_ = -1;
    private AbstractGrid grid;

    public c(AbstractGrid grid, int x, int y, int state) {
        this.do_ = x;
        this.if_ = y;
        this.int_ = state;
    }
}
