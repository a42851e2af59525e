package com.bytedance.ee.bear.bitable.card.view.cell.title.record

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.title.TitleCell

/**
 * The title of a record row. With complete hit on, a tap on the title closes the card's more menu
 * like a tap on the cell does.
 */
class RecordTitleHolder(titleView: View, private val delegate: CardDelegate) : TitleCell(titleView) {

    fun setNeedCompleteHit(needCompleteHit: Boolean) {
        itemTitleView().setOnClickListener(if (needCompleteHit) View.OnClickListener { delegate.hideMore() } else null)
    }
}
