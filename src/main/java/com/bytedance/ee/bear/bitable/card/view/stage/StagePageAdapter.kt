/*
 * Pages a stage card as the record page adapter's rows, with one fixed stage-field row placed in
 * front at position 0. The view type, item id and binding overrides give that row its own holder,
 * and toCellIndex moves every later position back by one to reach the base cell index.
 * refreshStageFields narrows a clone of the presenter's card to the selected stage's fields and
 * hands it to setCard.
 */
package com.bytedance.ee.bear.bitable.card.view.stage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.view.page.RecordPageCellAdapter
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.ss.android.lark.jxlh.R

class StagePageAdapter(bitableCardViewModel: CardViewModel,
                       cardProxy: CardDelegate,
                       private val fieldPresenter: StagePresenter,
                       recyclerView: RecyclerView)
    : RecordPageCellAdapter(bitableCardViewModel, cardProxy, recyclerView) {

    override fun toCellIndex(position: Int): Int {
        // Skips the stage-field row, so position 1 maps to cell index 0.
        return position - 1
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        when (viewType) {
            VIEW_TYPE_STAGE_FIELD -> {
                val itemView = inflater.inflate(R.layout.bitable_stage_field_data_layout, parent, false) as ViewGroup
                // The touch calls hideMore on the delegate, if there is one, and returns false, so
                // the row's children still receive the touch.
                itemView.setOnTouchListener { _, _ ->
                    mDelegate?.hideMore()
                    false
                }
                return StageFieldHolder(fieldPresenter, itemView)
            }
            else -> return null
        }
    }

    fun refreshStageFields() {
        // Makes no change when no stage is selected or there is no card.
        val index = fieldPresenter.selectedStageIndex ?: return
        val cardModel = fieldPresenter.cardModel ?: return
        // The clone keeps the presenter's card intact while the copy's cells are replaced.
        val copyModel = cardModel.clone()
        val fieldConfig = fieldPresenter.stageField
        val field = fieldConfig?.stages?.get(index)
        val topCases = field?.fieldConfigs
        // A missing config, stage or field list yields no cells. Otherwise the cells follow the
        // stage's field order, and field ids not found on the card are dropped.
        val newCells = if (fieldConfig == null || field == null || topCases == null) {
            emptyList<CardCellModel<*>>()
        } else {
            topCases.mapNotNull { caseInfo ->
                cardModel.cells.firstOrNull {
                    it.field.id == caseInfo.id
                }
            }
        }
        copyModel.cells = newCells
        setCard(copyModel)
    }

    override fun getItemCount(): Int {
        // Adds one row for the stage-field row, so a base count of 3 gives 4.
        return super.getItemCount() + 1
    }

    override fun getItemId(position: Int): Long {
        // The stage-field row always uses its view type, -3, as its id.
        if (getItemViewType(position) == VIEW_TYPE_STAGE_FIELD) {
            return VIEW_TYPE_STAGE_FIELD.toLong()
        }
        return super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        when (position) {
            0 -> return VIEW_TYPE_STAGE_FIELD
            else ->
                return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the stage-field holder is attached before super binds the row.
        when (holder) {
            is StageFieldHolder -> holder.attachCard()
            else -> {
            }
        }
        super.onBindViewHolder(holder, position)
    }

    companion object {
        private const val VIEW_TYPE_STAGE_FIELD = -3
    }
}
