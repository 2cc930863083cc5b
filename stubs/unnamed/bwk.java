// Stand-in for Minecraft 1.10.2's reloadable resource manager: serves each domain from the packs
// that hold it, the last pack first, and tells its reload listeners on every reload.
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class bwk implements bwe {
    private final List<bwi> packs = new ArrayList<bwi>();
    private final List<bwh> listeners = new ArrayList<bwh>();

    public Set<String> a() {
        Set<String> domains = new LinkedHashSet<String>();
        for (bwi pack : packs) {
            domains.addAll(pack.c());
        }
        return domains;
    }

    public bwf a(kk location) throws IOException {
        for (int n = packs.size() - 1; n >= 0; n--) {
            final bwi pack = packs.get(n);
            if (pack.c().contains(location.b()) && pack.b(location)) {
                final InputStream in = pack.a(location);
                return new bwf() {
                    public InputStream b() {
                        return in;
                    }
                };
            }
        }
        throw new FileNotFoundException(location.toString());
    }

    public void a(bwh listener) {
        listeners.add(listener);
        listener.a(this);
    }

    /** Forgets the listeners of an earlier start of the game. */
    public void clearListeners() {
        listeners.clear();
    }

    /** Replaces the packs and reloads every listener. */
    public void a(List<bwi> newPacks) {
        packs.clear();
        packs.addAll(newPacks);
        for (bwh listener : listeners) {
            listener.a(this);
        }
    }
}
