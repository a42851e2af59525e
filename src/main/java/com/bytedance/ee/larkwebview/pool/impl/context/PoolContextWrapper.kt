package com.bytedance.ee.larkwebview.pool.impl.context

import android.content.Context
import android.content.MutableContextWrapper

/** The context of a pooled web view; pointed at the Activity that takes the view. */
class PoolContextWrapper(base: Context) : MutableContextWrapper(base)
