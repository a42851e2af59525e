package com.ss.android.vc.meeting.module.setting

import android.app.Activity

/** The meeting settings' view: shows the settings over an activity. */
interface SettingViewControl {
    fun show(activity: Activity?)
}
