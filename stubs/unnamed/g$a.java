// Stand-in for Minecraft 1.10.2's operating system enum (a linux, b solaris, c windows, d osx, e unknown).
package unnamed;

public enum g$a {
    a, b, c, d, e
}
