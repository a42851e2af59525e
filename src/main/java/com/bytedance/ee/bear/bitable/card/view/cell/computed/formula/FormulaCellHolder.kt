package com.bytedance.ee.bear.bitable.card.view.cell.computed.formula

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.FieldCellHolder
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** A formula or lookup cell's computed value. */
class FormulaCellHolder(
    itemView: View,
    titlePresenter: CellTitlePresenter,
    delegate: CardDelegate,
    val isPage: Boolean
) : FieldCellHolder(itemView, titlePresenter, delegate)
