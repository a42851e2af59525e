package com.ss.android.lark.picker

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Where a picker shows the pages it opens. */
class PickerController(val activity: FragmentActivity, val fragmentManager: FragmentManager)
