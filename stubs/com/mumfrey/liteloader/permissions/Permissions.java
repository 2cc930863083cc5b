// Stand-in for LiteLoader's permission set of one mod.
package com.mumfrey.liteloader.permissions;

public interface Permissions {
    boolean getHasPermission(String permission);
}
