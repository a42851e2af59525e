package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/** How a permission answer is shown to the user. */
enum class Style {
    TOAST,
    UNKNOWN
}
