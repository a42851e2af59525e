package com.bytedance.ee.bear.bitable.card.view.record

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecordViewHelper {
    /** A vertical list whose rows keep their views across data changes (no change animation). */
    @JvmStatic
    fun setupRecyclerView(context: Context, recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = null
    }
}
