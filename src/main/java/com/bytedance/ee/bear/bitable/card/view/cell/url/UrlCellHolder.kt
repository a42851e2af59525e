package com.bytedance.ee.bear.bitable.card.view.cell.url

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.text.TextCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.view.record.RecordEditPanelListener

/** A URL cell, edited as text. */
class UrlCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    editPanelListener: RecordEditPanelListener,
    isPage: Boolean
) : TextCellHolder(itemView, titlePresenter, delegate, editPanelListener, isPage)
