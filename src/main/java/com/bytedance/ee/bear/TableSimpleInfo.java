package com.bytedance.ee.bear;

import java.io.Serializable;

/**
 * A table of a base, as a share sheet or the pro panel lists it: its id and name.
 */
public class TableSimpleInfo implements Serializable {
    private final String tableId;
    private final String name;

    public TableSimpleInfo(String tableId, String name) {
        this.tableId = tableId;
        this.name = name;
    }

    public String getTableId() {
        return tableId;
    }

    public String getName() {
        return name;
    }
}
