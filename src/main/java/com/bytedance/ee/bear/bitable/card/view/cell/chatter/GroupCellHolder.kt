package com.bytedance.ee.bear.bitable.card.view.cell.chatter

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel

/** The chat groups in a group cell. */
class GroupCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val viewModel: CardViewModel,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
