/*
 * Lays out a stage card as a list whose first two rows are fixed stage rows, an index row at
 * position 0 and a stage-field row at position 1, followed by the record adapter's own rows
 * shifted down by two. The view type, item id and binding overrides pick out those two rows by
 * position, and toCellIndex maps every later position back to the base adapter's cell index.
 * refreshStageFields reads the selected stage from the presenter, copies the presenter's card
 * keeping only that stage's fields, and passes the copy to setCard. Both stage holders share the
 * presenter given to the constructor.
 */
package com.bytedance.ee.bear.bitable.card.view.stage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.TitleCell
import com.bytedance.ee.bear.bitable.card.view.cell.title.record.RecordTitleHolder
import com.bytedance.ee.bear.bitable.common.model.field.EFieldUIType
import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.record.RecordAdapter
import com.ss.android.lark.jxlh.R

/**
 * 阶段视图适配器
 */
class StageFieldAdapter(bitableCardViewModel: CardViewModel,
                        cardProxy: CardDelegate,
                        private val fieldPresenter: StagePresenter,
                        recyclerView: RecyclerView) : RecordAdapter(bitableCardViewModel, cardProxy, recyclerView), StageFieldCallback {

    /**
     * Subtracts the two fixed stage rows, so position 2 maps to cell index 0 and position 5 to
     * cell index 3.
     */
    override fun toCellIndex(position: Int): Int {
        return position - 2
    }

    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            VIEW_TYPE_STAGE_INDEX -> {
                // The index row holder gets the presenter and this adapter, which it receives as
                // its StageFieldCallback.
                StageIndexHolder(fieldPresenter, this, inflater.inflate(R.layout.bitable_stage_field_index_layout, parent, false) as ViewGroup)
            }
            VIEW_TYPE_STAGE_FIELD -> {
                val itemView = inflater.inflate(R.layout.bitable_stage_field_data_layout, parent, false) as ViewGroup
                // A touch on the stage-field row calls hideMore on the delegate, if there is one,
                // and returns false, so the touch is not consumed and the row's children still
                // receive it.
                itemView.setOnTouchListener { _, _ ->
                    mDelegate?.hideMore()
                    false
                }
                StageFieldHolder(fieldPresenter, itemView)
            }
            else -> null
        }
    }

    override fun createFieldHolder(parent: ViewGroup, type: EFieldUIType?): RecyclerView.ViewHolder {
        // Each field holder gets its own title cell, inflated from the stage title layout and
        // created with setNeedCompleteHit(true).
        val titleCell = RecordTitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.bitable_stage_index_title_layout, parent, false), cardProxy).also {
            it.setNeedCompleteHit(true)
        }
        val fieldHolder = createFieldHolderBase(parent, type, titleCell)
        if (fieldHolder is FieldCellHolder) {
            // Only number, auto-number, text, date-time and formula holders are switched to
            // needCompleteHit(true). Any other type, or a holder that is not a FieldCellHolder,
            // keeps its default.
            when (type) {
                EFieldUIType.NUMBER, EFieldUIType.AUTO_NUMBER, EFieldUIType.TEXT,
                EFieldUIType.DATE_TIME, EFieldUIType.FORMULA -> fieldHolder.needCompleteHit(true)
                else -> {
                }
            }
        }
        markTail(fieldHolder)
        return fieldHolder
    }

    override fun createTitleHolder(inflater: LayoutInflater, parent: ViewGroup?): TitleCell {
        return RecordTitleHolder(inflater.inflate(R.layout.bitable_cell_title_layout, parent, false), cardProxy)
    }

    override fun getFieldRenderUIType(cell: CardCellModel<*>): EFieldUIType {
        return super.getFieldRenderUIType(cell)
    }

    fun refreshFirstItem() {
        notifyItemChanged(0)
    }

    override fun getCell(pos: Int): CardCellModel<*> {
        // Position 0 returns the presenter's stage cell instead of a record cell. Every other
        // position goes to the base lookup unchanged.
        val dateCell = fieldPresenter.stageCell
        if (pos == 0) {
            return dateCell
        }
        return super.getCell(pos)
    }

    fun refreshStageFields() {
        // Returns without changing anything when no stage is selected or the presenter holds no
        // card.
        val index = fieldPresenter.selectedStageIndex ?: return
        val cardModel = fieldPresenter.cardModel ?: return
        // Works on a clone so that the presenter's card keeps its full cell list. Only the copy's
        // cells are replaced.
        val copyModel = cardModel.clone()
        val fieldConfig = fieldPresenter.stageField
        val field = fieldConfig?.stages?.get(index)
        val topCases = field?.fieldConfigs
        // A missing stage config, stage or field list gives an empty list, so the card is shown
        // with no field rows.
        val newCells = if (fieldConfig == null || field == null || topCases == null) {
            emptyList<CardCellModel<*>>()
        } else {
            // The result follows the stage's field order and takes the first card cell with a
            // matching field id. Ids with no match are dropped. For example, configs b, x, a over
            // card cells a, b give b, a.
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
        // Adds two rows for the stage index and stage-field rows, so a base count of 5 gives 7.
        return super.getItemCount() + 2
    }

    override fun getItemId(position: Int): Long {
        // Each fixed row uses its negative view type as a constant id: -2 for the index row and -3
        // for the stage-field row.
        return when (getItemViewType(position)) {
            VIEW_TYPE_STAGE_INDEX -> {
                VIEW_TYPE_STAGE_INDEX.toLong()
            }
            VIEW_TYPE_STAGE_FIELD -> {
                VIEW_TYPE_STAGE_FIELD.toLong()
            }
            else ->
                return super.getItemId(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                VIEW_TYPE_STAGE_INDEX
            }
            1 -> {
                VIEW_TYPE_STAGE_FIELD
            }
            else ->
                return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Stage holders are attached to the card before the base binding runs. super is still
        // called for them.
        when (holder) {
            is StageIndexHolder -> {
                holder.attachCard()
            }
            is StageFieldHolder -> {
                holder.attachCard()
            }
            else -> {
            }
        }
        super.onBindViewHolder(holder, position)
    }

    companion object {
        private const val VIEW_TYPE_STAGE_INDEX = -2
        private const val VIEW_TYPE_STAGE_FIELD = -3
    }

}
