// Stand-in for Minecraft 1.10.2's chat click actions: a open url, b open file, c run command, d suggest command.
package unnamed;

public enum et$a {
    a, b, c, d
}
