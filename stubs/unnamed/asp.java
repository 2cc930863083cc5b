// Stand-in for Minecraft 1.10.2's dimension type (id and name), for running the mod outside the game.
package unnamed;

public enum asp {
    OVERWORLD(0, "Overworld"), NETHER(-1, "Nether");

    private final int id;
    private final String name;

    asp(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int a() {
        return id;
    }

    public String b() {
        return name;
    }
}
