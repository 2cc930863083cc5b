package com.evterex.voxelmap.c;

public final class f {
    /** The name with each character a file name may not hold replaced by '_'. */
    public static String for_(String name) {
        // Covers \ / : * ? " < > |. For example, "a/b:c" becomes "a_b_c".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }
}
