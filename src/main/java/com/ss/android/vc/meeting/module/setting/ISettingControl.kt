/*
 * An MvpControl that answers whether chat notifications should be shown.
 */
package com.ss.android.vc.meeting.module.setting

import com.ss.android.vc.mvpBase.MvpControl

interface ISettingControl : MvpControl {
    fun shouldShowChatNotification(): Boolean
}
