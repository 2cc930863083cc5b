// Stand-in for Minecraft 1.10.2's glass pane block class, for running the mod outside the game.
package unnamed;

public class aor extends ajt {
    public aor() {
        super(axe.I, 0, 0, 0, 1);
    }
}
