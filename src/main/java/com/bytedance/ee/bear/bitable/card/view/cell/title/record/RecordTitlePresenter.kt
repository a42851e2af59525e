package com.bytedance.ee.bear.bitable.card.view.cell.title.record

import android.view.View
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.cell.title.CellTitlePresenter

/** The title of a record page's cell. */
class RecordTitlePresenter(titleView: View, val delegate: CardDelegate) : CellTitlePresenter(titleView)
