package com.ss.android.lark.meego.wrapper.compatibility

import java.io.Serializable

/** How this build can show a Meego page: normally, after an upgrade reminder, or not at all. */
enum class Compatibility : Serializable {
    NORMAL,
    REMIND_UPGRADE,
    FORCE_UPGRADE,
    PLUGIN_NOT_INSTALLED
}
