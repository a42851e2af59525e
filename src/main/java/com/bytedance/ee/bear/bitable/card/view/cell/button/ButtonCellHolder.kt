package com.bytedance.ee.bear.bitable.card.view.cell.button

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** A button cell's label. */
class ButtonCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
