package com.ss.android.lark.searchcommon.view.binder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** Draws the custom rows (SearchCustomInfo) of a result list. */
interface SearchCustomBinder {
    fun getItemViewType(viewType: Int): Int

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, info: SearchBaseInfo, viewType: Int)
}
