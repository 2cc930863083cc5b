// Stand-in for Minecraft 1.10.2's resource manager.
package unnamed;

import java.io.IOException;
import java.util.Set;

public interface bwg {
    /** The resource domains that some pack serves. */
    Set<String> a();

    bwf a(kk location) throws IOException;
}
