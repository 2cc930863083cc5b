// Stand-in for LiteLoader's permissible mod interface.
package com.mumfrey.liteloader;

import com.mumfrey.liteloader.permissions.PermissionsManager;
import com.mumfrey.liteloader.permissions.PermissionsManagerClient;

public interface Permissible extends LiteMod {
    String getPermissibleModName();

    float getPermissibleModVersion();

    void registerPermissions(PermissionsManagerClient permissionsManager);

    void onPermissionsCleared(PermissionsManager permissionsManager);

    void onPermissionsChanged(PermissionsManager permissionsManager);
}
