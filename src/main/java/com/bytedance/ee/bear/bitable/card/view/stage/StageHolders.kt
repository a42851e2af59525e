/*
 * Draws the stage sheet's rows from a StagePresenter. StageIndexHolder builds one tappable label
 * per stage, StageFieldHolder names the selected stage, and StageItemDecoration spaces the rows.
 * Both holders read the presenter's stageField and selectedStageIndex only when attachCard runs,
 * so each row shows the state as of its last attachCard call.
 */
package com.bytedance.ee.bear.bitable.card.view.stage

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R

/** The stage sheet's row of stages: the selected one marked, a tap selects another. */
class StageIndexHolder(
    private val presenter: StagePresenter,
    val callback: StageFieldCallback,
    itemView: ViewGroup
) : RecyclerView.ViewHolder(itemView) {

    fun attachCard() {
        val row = itemView.findViewById<LinearLayout>(R.id.stage_index_container)
        // Old labels are removed first, so repeated calls don't stack duplicate labels.
        row.removeAllViews()
        // With no stage field the row stays empty.
        presenter.stageField?.stages.orEmpty().forEachIndexed { index, stage ->
            val item = TextView(itemView.context)
            item.text = stage.name
            // A null selected index marks no label.
            item.isSelected = index == presenter.selectedStageIndex
            item.setBackgroundResource(R.drawable.bitable_stage_index_bg)
            // These paddings are raw pixels, not dp.
            item.setPadding(24, 12, 24, 12)
            item.setOnClickListener { presenter.selectStage(index) }
            row.addView(item)
        }
    }
}

/** The stage sheet's row naming the selected stage. */
class StageFieldHolder(private val presenter: StagePresenter, itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {

    fun attachCard() {
        // Gives empty text when nothing is selected or the index is out of range.
        val stage = presenter.selectedStageIndex?.let { presenter.stageField?.stages?.getOrNull(it) }
        itemView.findViewById<TextView>(R.id.stage_field_name).text = stage?.name ?: ""
    }
}

/** A gap under each row of the stage sheet. */
class StageItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: android.graphics.Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets the gap, the last one included.
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.bitable_stage_item_gap)
    }
}
