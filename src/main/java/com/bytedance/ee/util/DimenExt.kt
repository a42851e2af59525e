package com.bytedance.ee.util

import com.bytedance.ee.util.ui.DimenUtils

/** This many dp, in pixels. */
fun Int.dpToPx(): Int = DimenUtils.dp2px(this)
