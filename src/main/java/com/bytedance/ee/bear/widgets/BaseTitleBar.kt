package com.bytedance.ee.bear.widgets

import android.content.Context
import android.util.AttributeSet
import com.ss.android.lark.ui.CommonTitleBar

/** The documents' title bar: the app's common title bar (back button, title, actions). */
open class BaseTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CommonTitleBar(context, attrs)
