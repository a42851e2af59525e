package com.norriren.component.card.plugin

/** The error numbers that card plugins answer with. */
enum class CardPluginApiErrNo(val errNo: Int) {
    /** The user cancelled the action. */
    CANCEL(100001)
}
