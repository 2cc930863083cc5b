// Stand-in for Minecraft 1.10.2's resource pack.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

public interface bwi {
    InputStream a(kk location) throws IOException;

    boolean b(kk location);

    Set<String> c();
}
