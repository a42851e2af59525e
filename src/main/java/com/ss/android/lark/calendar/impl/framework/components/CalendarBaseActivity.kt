package com.ss.android.lark.calendar.impl.framework.components

import com.ss.android.lark.base.fragment.BaseFragmentActivity

/**
 * The calendar module's base activity.
 */
open class CalendarBaseActivity : BaseFragmentActivity()
