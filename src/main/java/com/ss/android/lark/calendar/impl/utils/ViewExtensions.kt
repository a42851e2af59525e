package com.ss.android.lark.calendar.impl.utils

import android.view.View

/** Whether the view is shown; false takes it out of the layout (GONE). */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
