/*
 * Overrides b's methods with empty bodies and fixed answers: do__11 returns null instead of chunk
 * data, the numeric queries give 0, do__9 gives an empty string, do__12 and if__4 give true,
 * do__13 gives false and for_ gives 256.
 */
package com.evterex.voxelmap.b;

import unnamed.ase;

public final class NullMapData extends b {
    @Override
    public final void do__2() {
    }

    @Override
    public final void do__4(boolean n, boolean z) {
    }

    @Override
    public final void do__5(ase chunk) {
    }

    @Override
    public final void do_(a m) {
    }

    @Override
    public final long do__8() {
        return 0L;
    }

    @Override
    public final String do__9() {
        return "";
    }

    @Override
    public final int do__10() {
        return 0;
    }

    @Override
    public final int if__3() {
        return 0;
    }

    @Override
    public final int for_() {
        return 256;
    }

    @Override
    public final int int__2() {
        return 0;
    }

    /**
     * Callers of do__11 must handle null here, since no ChunkData exists.
     */
    @Override
    public final ChunkData do__11() {
        return null;
    }

    @Override
    public final boolean do__12() {
        return true;
    }

    @Override
    public final boolean if__4() {
        return true;
    }

    @Override
    public final boolean do__13(int x, int z) {
        return false;
    }

    @Override
    public final int do__14(int x, int z) {
        return 0;
    }

    @Override
    public final void for__3() {
    }

    @Override
    public final void if__5() {
    }
}
