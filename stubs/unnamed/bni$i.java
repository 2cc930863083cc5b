// Stand-in for Minecraft 1.10.2's cull face enum (a front, b back, c both).
package unnamed;

public enum bni$i {
    a(1028), b(1029), c(1032);

    public final int d;

    bni$i(int glValue) {
        this.d = glValue;
    }
}
