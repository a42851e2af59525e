package com.bytedance.ee.bear.bitable.card.view.cell.rating

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener

/** A rating cell's score. */
class RatingCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val editPanelListener: RecordEditPanelListener,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
