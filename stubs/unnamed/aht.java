// Stand-in for Minecraft 1.10.2's client world: 16x16 chunks of block states, its provider, time and entities.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class aht {
    public final aso s;
    public final List<rr> e = new ArrayList<rr>();
    private final Map<Long, ase> chunks = new LinkedHashMap<Long, ase>();
    private final ary provider = new ary(this);
    private long time;

    public aht(aso provider) {
        this.s = provider;
    }

    private static long key(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) ^ (chunkZ & 0xFFFFFFFFL);
    }

    /** The loaded chunk, or an empty one where none is loaded. */
    public ase a(int chunkX, int chunkZ) {
        ase chunk = chunks.get(key(chunkX, chunkZ));
        return chunk != null ? chunk : new ase(this, chunkX, chunkZ, true);
    }

    ase load(int chunkX, int chunkZ) {
        ase chunk = chunks.get(key(chunkX, chunkZ));
        if (chunk == null) {
            chunk = new ase(this, chunkX, chunkZ, false);
            chunks.put(key(chunkX, chunkZ), chunk);
        }
        return chunk;
    }

    public Collection<ase> loadedChunks() {
        return chunks.values();
    }

    public ase f(cj pos) {
        return a(pos.p() >> 4, pos.r() >> 4);
    }

    public arc o(cj pos) {
        return f(pos).a(pos);
    }

    /** Sets a block state, loading its chunk, and marks the chunk modified. */
    public boolean a(cj pos, arc state) {
        // Always true here; the game's can return false, as for heights outside 0 to 255.
        load(pos.p() >> 4, pos.r() >> 4).a(pos, state);
        return true;
    }

    public ary z() {
        return provider;
    }

    public long P() {
        return time;
    }

    public void tick() {
        time++;
    }
}
