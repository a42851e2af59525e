package com.ss.android.lark.export.entity.preview;

import java.io.Serializable;

/** The header of a preview card: the icon shown before its title. */
public class HeaderInfo implements Serializable {
    private final UDIcon icon;

    public HeaderInfo(UDIcon icon) {
        this.icon = icon;
    }

    public UDIcon getIcon() {
        return icon;
    }
}
