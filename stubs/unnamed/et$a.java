// Stand-in for Minecraft 1.10.2's chat click actions; c runs a command.
package unnamed;

public enum et$a {
    c
}
