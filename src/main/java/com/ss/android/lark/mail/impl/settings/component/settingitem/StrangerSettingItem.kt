package com.ss.android.lark.mail.impl.settings.component.settingitem

import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action.StrangerActionRequestHelper
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.Action

/**
 * The stranger inbox setting: turning it off lets all strangers in, as a change of all strangers
 * that can be retried.
 */
object StrangerSettingItem {
    /** Sends a change of all strangers again. */
    fun interface RetryHandler {
        fun retry()
    }

    /** Allows all strangers received so far, as turning the stranger inbox off does. */
    @JvmStatic
    var retryHandler: RetryHandler = RetryHandler {
        StrangerActionRequestHelper.manageAllStrangers(true, System.currentTimeMillis(), true)
    }

    /** The action of a change started by this setting. */
    val action: Action = Action.SETTING_TURN_OFF
}
