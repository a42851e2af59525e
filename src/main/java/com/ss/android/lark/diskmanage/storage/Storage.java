package com.ss.android.lark.diskmanage.storage;

/** The device places that the app keeps folders in. */
public final class Storage {
    private Storage() {
    }

    public enum Type {
        /** The app's private files folder. */
        INNER_FILES,
        /** The app's private cache folder. */
        INNER_CACHE,
        /** The app's files folder on external storage. */
        FILES,
        /** The app's cache folder on external storage. */
        CACHE,
        /** The app's own folder at the root of external storage. */
        STORAGE_LARK
    }
}
