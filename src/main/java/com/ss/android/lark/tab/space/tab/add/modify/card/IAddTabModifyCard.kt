package com.ss.android.lark.tab.space.tab.add.modify.card

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData

/** The card of the tab-editing page that shows what the tab opens (a document or a link). */
interface IAddTabModifyCard {
    fun createView(context: Context): View

    fun createLayoutParams(context: Context): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    fun bindData(context: Context, data: AddTabBaseViewData<*>)

    fun getCardType(): Int
}
