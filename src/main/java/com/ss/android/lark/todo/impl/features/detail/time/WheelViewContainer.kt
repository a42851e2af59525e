package com.ss.android.lark.todo.impl.features.detail.time

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a picker wheel that opens and closes under its row.
 */
class WheelViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
