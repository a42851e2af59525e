package com.bytedance.ee.bear.bitable.card.view.cell.phone

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.text.TextCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener

/** A phone cell, edited as text. */
class PhoneCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    editPanelListener: RecordEditPanelListener,
    isPage: Boolean
) : TextCellHolder(itemView, titlePresenter, delegate, editPanelListener, isPage)
