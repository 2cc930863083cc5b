// Stand-in for Minecraft 1.10.2's client play network handler.
package unnamed;

public class ep {
}
