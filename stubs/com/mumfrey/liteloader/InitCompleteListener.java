// Stand-in for LiteLoader's init-complete listener.
package com.mumfrey.liteloader;

import com.mumfrey.liteloader.core.LiteLoader;

import unnamed.bcf;

public interface InitCompleteListener extends Tickable {
    void onInitCompleted(bcf minecraft, LiteLoader loader);
}
