/*
 * Two static mutable fields shared process-wide; do__4 starts as false.
 */
package com.evterex.voxelmap.util;

import unnamed.bvi;

public final class z {
    public static bvi do__3;
    public static boolean do__4 = false;
}
