// Stand-in for Minecraft 1.10.2's resource (one file of a resource pack).
package unnamed;

import java.io.InputStream;

public interface bwf {
    InputStream b();
}
