// Stand-in for Minecraft 1.10.2's named registry, for running the mod outside the game.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class co {
    private final Map<kk, Object> entries = new LinkedHashMap<kk, Object>();

    public void a(kk name, Object value) {
        entries.put(name, value);
    }

    public Set<kk> c() {
        return entries.keySet();
    }

    public Object c(kk name) {
        return entries.get(name);
    }
}
