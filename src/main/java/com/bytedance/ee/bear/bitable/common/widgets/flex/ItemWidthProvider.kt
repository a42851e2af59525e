package com.bytedance.ee.bear.bitable.common.widgets.flex

/** Gives the width (px) that an item of a flex list takes. */
interface ItemWidthProvider<T> {
    fun getItemWidth(t: T): Float
}
