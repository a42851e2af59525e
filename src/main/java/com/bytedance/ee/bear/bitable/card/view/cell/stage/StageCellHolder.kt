package com.bytedance.ee.bear.bitable.card.view.cell.stage

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** A stage cell: the stage the record is at. */
class StageCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate
) : FieldCellHolder(itemView, titlePresenter, delegate)
