package com.ss.android.lark.forwardv3.recentforward

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the recent forward list. */
class RecentForwardViewHolder(view: View) : RecyclerView.ViewHolder(view)
