package com.bytedance.ee.bear.bitable.card.view.cell.user

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel

/** The user who created or last changed the record. */
class CreatedUserCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val viewModel: CardViewModel
) : FieldCellHolder(itemView, titlePresenter, delegate)
