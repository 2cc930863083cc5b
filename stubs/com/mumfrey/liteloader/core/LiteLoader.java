// Stand-in for LiteLoader itself: it holds the client permissions manager.
package com.mumfrey.liteloader.core;

import com.mumfrey.liteloader.permissions.PermissionsManagerClient;

public class LiteLoader {
    private static final PermissionsManagerClient permissions = new PermissionsManagerClient();

    public static PermissionsManagerClient getClientPermissionsManager() {
        return permissions;
    }
}
