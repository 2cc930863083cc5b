// Stand-in for LiteLoader's config panel host.
package com.mumfrey.liteloader.modconfig;

public interface ConfigPanelHost {
}
