package com.bytedance.ee.bear.wikiv2.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The wiki tree's list; its item touch listeners may claim a row's touches. */
open class InterceptableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
