package com.lynx.react.bridge;

/** Stand-in for the Lynx engine's key iterator of a bridge map. */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
