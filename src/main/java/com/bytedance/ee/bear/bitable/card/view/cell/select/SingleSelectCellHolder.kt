package com.bytedance.ee.bear.bitable.card.view.cell.select

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener

/** The option chosen in a single-select cell. */
class SingleSelectCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val editPanelListener: RecordEditPanelListener,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
