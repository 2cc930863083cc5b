// Stand-in for Minecraft 1.10.2's entity renderer base, the target of the mod's render mixin.
package unnamed;

public abstract class brn<T extends rr> {
    /** The texture of an entity. */
    protected abstract kk a(T entity);
}
