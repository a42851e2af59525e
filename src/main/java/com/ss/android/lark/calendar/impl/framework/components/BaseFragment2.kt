package com.ss.android.lark.calendar.impl.framework.components

import androidx.fragment.app.Fragment

/**
 * The calendar module's base fragment.
 */
open class BaseFragment2 : Fragment()
