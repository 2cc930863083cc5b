// Stand-in for Minecraft 1.10.2's fog mode enum (a linear, b exp, c exp2).
package unnamed;

public enum bni$m {
    a(9729), b(2048), c(2049);

    public final int d;

    bni$m(int glValue) {
        this.d = glValue;
    }
}
