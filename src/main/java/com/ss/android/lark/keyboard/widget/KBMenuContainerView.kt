package com.ss.android.lark.keyboard.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row that holds a keyboard menu's buttons. */
class KBMenuContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
