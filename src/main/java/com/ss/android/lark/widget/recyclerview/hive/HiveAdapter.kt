package com.ss.android.lark.widget.recyclerview.hive

import androidx.recyclerview.widget.RecyclerView

/** A list adapter over items of type T; getItem gives the item at a position, or null outside the list. */
abstract class HiveAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItem(position: Int): T?
}
