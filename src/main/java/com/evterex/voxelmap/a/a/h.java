package com.evterex.voxelmap.a.a;

import java.io.IOException;
import java.util.zip.DataFormatException;

public final class h {
    public static byte[] do_(byte[] data) throws IOException {
        return data;
    }

    public static byte[] if_(byte[] data) throws IOException, DataFormatException {
        return data;
    }
}
