// Stand-in for Minecraft 1.10.2's default resource pack: the minecraft domain, from the class path's assets/minecraft/.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

public class bwr implements bwi {
    private static String path(kk location) {
        return "/assets/" + location.b() + "/" + location.a();
    }

    public InputStream a(kk location) throws IOException {
        InputStream in = bwr.class.getResourceAsStream(path(location));
        if (in == null) {
            throw new FileNotFoundException(location.toString());
        }
        return in;
    }

    public boolean b(kk location) {
        return location.b().equals("minecraft") && bwr.class.getResource(path(location)) != null;
    }

    /**
     * Only the minecraft domain here; the game's default pack also holds realms.
     */
    public Set<String> c() {
        return Collections.singleton("minecraft");
    }
}
