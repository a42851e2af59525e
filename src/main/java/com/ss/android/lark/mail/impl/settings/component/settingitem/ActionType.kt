package com.ss.android.lark.mail.impl.settings.component.settingitem

/**
 * What a settings row shows at its end: an arrow to a sub-page, or a switch.
 */
enum class ActionType {
    Arrow,
    Switch
}
