package com.ss.android.lark.storage;

/** A business's key-value space, by name; its repos are kept apart from other spaces'. */
public class KVStorageConfig {
    private final String name;

    public KVStorageConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
