// Stand-in for Minecraft 1.10.2's entity renderer; it holds the lightmap, 256 colours indexed by
// sky light * 16 + block light.
package unnamed;

public class bnz {
    public final int[] g = new int[256];

    /**
     * Fixed table; the game recomputes its lightmap every frame.
     */
    public bnz() {
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                float skyPart = sky / 15f;
                float blockPart = block / 15f;
                int red = (int) (255 * Math.min(1f, 0.05f + Math.max(skyPart, blockPart)));
                int green = (int) (255 * Math.min(1f, 0.05f + Math.max(skyPart, blockPart * 0.9f)));
                int blue = (int) (255 * Math.min(1f, 0.05f + Math.max(skyPart, blockPart * 0.75f)));
                g[sky * 16 + block] = 0xFF000000 | red << 16 | green << 8 | blue;
            }
        }
    }
}
