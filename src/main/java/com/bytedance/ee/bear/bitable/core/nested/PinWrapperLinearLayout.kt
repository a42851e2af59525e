package com.bytedance.ee.bear.bitable.core.nested

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The row that holds the bitable page's pinned panels (view tabs and toolbar) on their background. */
class PinWrapperLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs)
