package com.bytedance.ee.bear.bitable.infoarch.top

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The area above an embedded bitable's containers, on the scene's background. */
class BitableTopContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
