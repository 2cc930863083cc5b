// Stand-in for Minecraft 1.10.2's block and block registry, for running the mod outside the game:
// the blocks a world file uses, with numeric ids, metadata states, materials, light and map colours.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers a fixed set of blocks at class load under both a name and a numeric id, with every
 * metadata state built up front.
 */
public class ajt {
    public static final co h = new co();
    private static final Map<Integer, ajt> byId = new HashMap<Integer, ajt>();
    private static final Map<ajt, Integer> ids = new HashMap<ajt, Integer>();

    final axe material;
    final int opacity;
    final int light;
    final ayf mapColor;
    private final arc[] states;

    public ajt(axe material, int opacity, int light, int mapColor, int metas) {
        this.material = material;
        this.opacity = opacity;
        this.light = light;
        this.mapColor = new ayf(mapColor);
        this.states = new arc[metas];
        for (int meta = 0; meta < metas; meta++) {
            states[meta] = new arc(this, meta);
        }
    }

    static {
        reg(0, "air", new ajt(axe.a, 0, 0, 0, 1));
        reg(1, "stone", new ajt(axe.e, 255, 0, 0x707070, 7));
        reg(2, "grass", new ajt(axe.e, 255, 0, 0x7FB238, 1));
        reg(3, "dirt", new ajt(axe.e, 255, 0, 0x976D4D, 3));
        reg(4, "cobblestone", new ajt(axe.e, 255, 0, 0x707070, 1));
        reg(5, "planks", new ajt(axe.e, 255, 0, 0x8F7748, 6));
        reg(7, "bedrock", new ajt(axe.e, 255, 0, 0x707070, 1));
        reg(8, "flowing_water", new amo(axe.h, 3, 0, 0x4040FF));
        reg(9, "water", new amo(axe.h, 3, 0, 0x4040FF));
        reg(10, "flowing_lava", new amo(axe.i, 0, 15, 0xFF0000));
        reg(11, "lava", new amo(axe.i, 0, 15, 0xFF0000));
        reg(12, "sand", new ajt(axe.e, 255, 0, 0xF7E9A3, 2));
        reg(13, "gravel", new ajt(axe.e, 255, 0, 0x707070, 1));
        reg(17, "log", new ajt(axe.e, 255, 0, 0x8F7748, 16));
        reg(18, "leaves", new alt(0x007C00));
        reg(20, "glass", new ajt(axe.I, 0, 0, 0, 1));
        reg(24, "sandstone", new ajt(axe.e, 255, 0, 0xF7E9A3, 3));
        reg(30, "web", new ajt(axe.b, 1, 0, 0xC7C7C7, 1));
        reg(31, "tallgrass", new ajt(axe.b, 0, 0, 0x007C00, 3));
        reg(35, "wool", new ajt(axe.e, 255, 0, 0xC7C7C7, 16));
        reg(36, "piston_extension", new aqw());
        reg(63, "standing_sign", new ajt(axe.e, 0, 0, 0x8F7748, 16));
        reg(65, "ladder", new ajt(axe.e, 0, 0, 0x8F7748, 6));
        reg(78, "snow_layer", new ajt(axe.y, 0, 0, 0xFFFFFF, 8));
        reg(79, "ice", new ajt(axe.w, 3, 0, 0xA0A0FF, 1));
        reg(80, "snow", new ajt(axe.e, 255, 0, 0xFFFFFF, 1));
        reg(89, "glowstone", new ajt(axe.I, 255, 15, 0xF7E9A3, 1));
        reg(102, "glass_pane", new aor());
        reg(106, "vine", new ajt(axe.b, 0, 0, 0x007C00, 16));
        reg(161, "leaves2", new alt(0x007C00));
        reg(174, "packed_ice", new ajt(axe.j, 255, 0, 0xA0A0FF, 1));
    }

    private static void reg(int id, String name, ajt block) {
        h.a(new kk(name), block);
        byId.put(id, block);
        ids.put(block, id);
    }

    /** The block of that name, or null. */
    public static ajt b(String name) {
        return (ajt) h.c(new kk(name));
    }

    public static ajt b(int id) {
        // Unknown ids give null here, unlike the game, whose block registry falls back to air.
        return byId.get(id);
    }

    public static int a(ajt block) {
        Integer id = ids.get(block);
        return id == null ? -1 : id;
    }

    /** The state of a state id (block id in the low 12 bits, metadata in the next 4). */
    public static arc c(int stateId) {
        ajt block = b(stateId & 4095);
        if (block == null) {
            return b(0).u();
        }
        int meta = stateId >> 12 & 15;
        return meta < block.states.length ? block.states[meta] : block.u();
    }

    public static int j(arc state) {
        return a(state.t()) | state.meta << 12;
    }

    public arc u() {
        return states[0];
    }

    public arc a(int meta) {
        // Out-of-range metadata throws here, while in the game a block without properties returns
        // its default state for any metadata.
        if (meta < 0 || meta >= states.length) {
            throw new IllegalArgumentException("Invalid metadata " + meta);
        }
        return states[meta];
    }
}
