// Stand-in for Minecraft 1.10.2's resource location (domain:path), for running the mod outside the game.
package unnamed;

public class kk {
    private final String domain;
    private final String path;

    public kk(String name) {
        int colon = name.indexOf(':');
        // Unlike the game's ResourceLocation, which lowercases domain and path, case is kept here.
        this.domain = colon < 0 ? "minecraft" : name.substring(0, colon);
        this.path = colon < 0 ? name : name.substring(colon + 1);
    }

    public String a() {
        return path;
    }

    public String b() {
        return domain;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof kk && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
