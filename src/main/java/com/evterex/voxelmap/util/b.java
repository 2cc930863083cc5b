/*
 * Serves resources for the one domain given at construction by reading them from the class path
 * under /assets/<domain>/<path>. b reports whether such a resource exists, a opens it, and c names
 * the domain.
 */
package com.evterex.voxelmap.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import unnamed.bwi;
import unnamed.kk;

/**
 * A resource pack serving one domain from the mod's own class-path resources under assets/<domain>/.
 */
public final class b implements bwi {
    private final String domain;

    public b(String domain) {
        this.domain = domain;
    }

    private static String path(kk location) {
        // location.b() is the domain and location.a() the path; for example, domain voxelmap with
        // path images/x.png gives /assets/voxelmap/images/x.png.
        return "/assets/" + location.b() + "/" + location.a();
    }

    public final InputStream a(kk location) throws IOException {
        // Checks b first, so a location in another domain is refused even if the file exists; a
        // missing resource becomes a FileNotFoundException rather than null.
        InputStream in = b(location) ? b.class.getResourceAsStream(path(location)) : null;
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return in;
    }

    public final boolean b(kk location) {
        return location.b().equals(domain) && b.class.getResource(path(location)) != null;
    }

    public final Set<String> c() {
        return Collections.singleton(domain);
    }
}
