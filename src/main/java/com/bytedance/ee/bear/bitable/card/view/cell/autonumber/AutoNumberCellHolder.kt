package com.bytedance.ee.bear.bitable.card.view.cell.autonumber

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** An auto-number cell's number. */
class AutoNumberCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
