package com.ss.android.lark.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Names a place in a storage volume: the business's folder, then the folders and file under it,
 * as in StorageKey("vc", "rtc_deadlock"). Null and empty names are left out.
 */
public class StorageKey {
    private final List<String> names = new ArrayList<>();

    public StorageKey(String... names) {
        if (names != null) {
            for (String name : names) {
                if (name != null && !name.isEmpty()) {
                    this.names.add(name);
                }
            }
        }
    }

    public List<String> getNames() {
        return Collections.unmodifiableList(names);
    }
}
