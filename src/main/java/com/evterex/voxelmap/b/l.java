/*
 * l adds nothing to bho; it only declares a subclass.
 */
package com.evterex.voxelmap.b;

import unnamed.bho;

public class l extends bho {
}
