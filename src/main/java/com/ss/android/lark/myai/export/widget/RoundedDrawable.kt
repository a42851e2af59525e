package com.ss.android.lark.myai.export.widget

import android.graphics.drawable.GradientDrawable

/** A filled rectangle with rounded corners. */
class RoundedDrawable : GradientDrawable()
