// Stand-in for Minecraft 1.10.2's baked model quad, for running the mod outside the game.
package unnamed;

public class bof {
    private final int[] vertexData;

    public bof(int[] vertexData) {
        this.vertexData = vertexData;
    }

    public int[] b() {
        return vertexData;
    }
}
