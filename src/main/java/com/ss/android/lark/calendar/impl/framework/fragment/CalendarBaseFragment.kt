package com.ss.android.lark.calendar.impl.framework.fragment

import androidx.fragment.app.Fragment

/**
 * The calendar module's base of the fragments that its pages switch between.
 */
open class CalendarBaseFragment : Fragment()
