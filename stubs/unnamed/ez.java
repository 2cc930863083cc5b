// Stand-in for Minecraft 1.10.2's chat style; only its click event is kept.
package unnamed;

public class ez {
    private et click;

    public et h() {
        return click;
    }

    public ez a(et click) {
        this.click = click;
        return this;
    }
}
