package com.ss.android.lark.widget.select

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** A text view whose text the user can select with the text-select popup. */
open class SelectableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
