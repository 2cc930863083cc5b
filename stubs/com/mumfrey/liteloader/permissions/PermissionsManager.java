// Stand-in for LiteLoader's permissions manager.
package com.mumfrey.liteloader.permissions;

import com.mumfrey.liteloader.Permissible;

public interface PermissionsManager {
    Permissions getPermissions(Permissible mod);
}
