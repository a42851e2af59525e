package com.bytedance.ee.bear.bitable.card.view.cell.title

import android.view.View

/** The title of a cell in the record list's own (non-page) rows. */
abstract class TitleCell(titleView: View) : CellTitlePresenter(titleView)
