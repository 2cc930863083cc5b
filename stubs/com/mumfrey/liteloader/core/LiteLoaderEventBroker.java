// Stand-in for LiteLoader's event broker; only its return-value holder is used.
package com.mumfrey.liteloader.core;

public class LiteLoaderEventBroker {
    public static class ReturnValue<T> {
    }
}
