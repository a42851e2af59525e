package com.ss.android.lark.calendar.impl.features.settings.account

import android.os.Bundle
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.jxlh.R

/**
 * The page to manage the calendar accounts that the user imported; it lists none in this build.
 */
class AccountManageActivity : BaseFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.Calendar_Account_Manage_Title)
    }
}
