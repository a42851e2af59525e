package com.bytedance.ee.bear.bitable.card.model.stmodel

import com.bytedance.ee.bear.bitable.card.model.stmodel.cell.CardCellModel
import com.bytedance.ee.util.io.NonProguard

/**
 * The state of a record's card as its cell list shows it: the shown cells, and the hidden ones that
 * the list's fold row opens.
 */
class CardStateModel(
    var cells: List<CardCellModel<*>>,
    var hiddenCells: List<CardCellModel<*>> = emptyList()
) : NonProguard {

    /** A copy whose cell lists can be replaced without touching this model's. */
    fun clone(): CardStateModel = CardStateModel(cells, hiddenCells)
}
