package com.bytedance.ee.bear.bitable.card.view.cell.progress

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** A progress cell's value. */
class ProgressCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
