package com.ss.android.lark.mail.impl.service.watchers.rustwatchers

/**
 * What a batch change of the stranger inbox does.
 */
enum class Action {
    ALLOW_ALL,
    REJECT_ALL,
    SETTING_TURN_OFF
}
