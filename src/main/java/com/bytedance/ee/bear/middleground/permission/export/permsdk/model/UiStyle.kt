package com.bytedance.ee.bear.middleground.permission.export.permsdk.model

/**
 * A permission answer's UI: a toast with the given text, or only a style.
 */
class UiStyle(val style: Style, val toastMsg: String?) {
    constructor(toastMsg: String) : this(Style.TOAST, toastMsg)

    constructor(style: Style) : this(style, null)
}
