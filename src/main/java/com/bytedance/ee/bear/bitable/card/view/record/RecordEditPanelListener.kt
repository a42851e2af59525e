package com.bytedance.ee.bear.bitable.card.view.record

import androidx.recyclerview.widget.RecyclerView

/** Told when a cell's editing starts or ends, so its list knows the cell being edited. */
interface RecordEditPanelListener {
    fun onEditPanelVisibleChanged(holder: RecyclerView.ViewHolder, visible: Boolean)
}
