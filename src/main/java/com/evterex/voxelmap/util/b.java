package com.evterex.voxelmap.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import unnamed.bwi;
import unnamed.kk;

public final class b implements bwi {
    public b(String domain) {
    }

    public final InputStream a(kk location) throws IOException {
        throw new IOException();
    }

    public final boolean b(kk location) {
        return false;
    }

    public final Set<String> c() {
        return Collections.emptySet();
    }

    public final String b() {
        return "";
    }
}
