// Stand-in for a Minecraft 1.10.2 block class that counts as solid ground though its material is air.
package unnamed;

public class alj extends ajt {
    public alj() {
        super(axe.a, 0, 0, 0, 1);
    }
}
