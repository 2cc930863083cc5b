// Stand-in for Minecraft 1.10.2's entity: position, rotation and world, for running the mod outside the game.
package unnamed;

import java.util.UUID;

public class rr {
    public aht l;
    public double p;
    public double q;
    public double r;
    /** Yaw in degrees. */
    public float v;
    /** Pitch in degrees. */
    public float w;
    public boolean k;
    public boolean ah;
    private final UUID uuid = UUID.randomUUID();
    protected String name = "entity";

    public rr(aht world) {
        this.l = world;
        i();
    }

    protected void i() {
    }

    /** One game tick of the entity. */
    public void m() {
    }

    public void a(dn tag) {
    }

    public void b(dn tag) {
    }

    /** Whether the entity is close enough to the camera to be drawn. */
    public boolean h(double x, double y, double z) {
        // Always true here; the game tests the distance.
        return true;
    }

    /** Packed brightness for drawing. */
    public int d(float partialTicks) {
        // Always 0, unlike the game.
        return 0;
    }

    public float e(float partialTicks) {
        return 1.0f;
    }

    /** Moves the entity to a position. */
    public void a(double x, double y, double z) {
        this.p = x;
        this.q = y;
        this.r = z;
    }

    public UUID bc() {
        return uuid;
    }

    public String h_() {
        return name;
    }
}
