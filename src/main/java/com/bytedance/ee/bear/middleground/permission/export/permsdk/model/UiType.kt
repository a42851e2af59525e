package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/** How the entry of a denied action shows: as usual, disabled, or hidden. */
enum class UiType {
    DEFAULT,
    DISABLED,
    HIDDEN
}
