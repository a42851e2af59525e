package com.ss.android.lark.calendar.impl.features.settings.account

import android.os.Bundle
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R

/**
 * The page of the meeting-room account settings; it offers none in this build.
 */
class MeetingAccountSettingActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.Calendar_MeetingAccount_Setting_Title)
    }
}
