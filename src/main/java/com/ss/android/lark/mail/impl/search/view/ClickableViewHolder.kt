/*
 * Wraps a list item view so that tapping anywhere on it calls the listener given at construction;
 * the listener is bound once, during initialization.
 */
package com.ss.android.lark.mail.impl.search.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ClickableViewHolder(itemView: View, context: Context, onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    private val clickListener: View.OnClickListener = onClickListener

    init {
        bindClickListener()
    }

    private fun bindClickListener() {
        itemView.setOnClickListener(clickListener)
    }
}
