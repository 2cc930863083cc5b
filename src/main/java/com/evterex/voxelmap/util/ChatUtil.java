/*
 * Wraps the text in an fa and passes it to bcf.z().h.a.
 */
package com.evterex.voxelmap.util;

import unnamed.bcf;
import unnamed.fa;

public final class ChatUtil {

    public static void send(String message) {
        bcf.z().h.a(new fa(message));
    }
}
