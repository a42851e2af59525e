/*
 * Picks and shows one modify card for the view model's current selection. The map is filled once,
 * at construction, and keyed by each card's getCardType, so the four cards are reused across
 * calls. bindCard reads the selection and mode and maps them to a type. It then clears the
 * container, adds a newly created view from that card and binds the selection into it.
 */
package com.ss.android.lark.tab.space.tab.add.modify.card

import android.widget.FrameLayout

import com.ss.android.lark.integrator.lancet.LancetHook
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.modify.AddTabModifyViewModel

class ModifyCardController(private val viewModel: AddTabModifyViewModel) {

    /**
     * Keys come from getCardType (0 to 3); two cards with the same type would leave only the later
     * one in the map.
     */
    private val cardsByType: HashMap<Int, IAddTabModifyCard> = hashMapOf<Int, IAddTabModifyCard>().apply {
        listOf(
                AddSpaceModifyCard(),
                ModifyUnrecognizedUrlCard(viewModel),
                UrlRecognizedModifyCard(),
                ModifyRecognizedUrlCard(viewModel)).forEach {
            put(it.getCardType(), it)
        }
    }

    fun bindCard(rootView: FrameLayout): IAddTabModifyCard? {
        // With no selection there is nothing to show, and the container keeps its current
        // children.
        viewModel.selectViewData ?: return null

        val cardType = getCardType(viewModel)
        val card = cardsByType[cardType]
        // A type of -1 finds no card, so the old content stays in place and null is returned.
        if (card != null) {
            clearLayout(rootView)
            val view = card.createView(rootView.context)
            rootView.addView(view, card.createLayoutParams(rootView.context))
            // The non-null assertion relies on the check at the top and on selectViewData not
            // changing in between.
            card.bindData(rootView.context, viewModel.selectViewData!!)
            return card
        }
        return null
    }

    companion object {
        @JvmStatic
        fun clearLayout(container: FrameLayout) {
            LancetHook.trace("removeAllViews")
            container.removeAllViews()
        }
    }

    /**
     * For example, mode 1 with UrlRecognizedViewData gives 2 (ModifyRecognizedUrlCard), while any
     * other mode gives 3 (UrlRecognizedModifyCard). Outside mode 1, an unrecognized URL falls back
     * to the space card (0).
     */
    private fun getCardType(model: AddTabModifyViewModel): Int {
        val selectViewData = model.selectViewData
        val mode = model.mode
        if (mode == 1) {
            return if (selectViewData is UrlUnRecognizedViewData) {
                1
            } else if (selectViewData is UrlRecognizedViewData) {
                2
            } else if (selectViewData is SpaceSelectViewData) {
                0
            } else {
                -1
            }
        } else {
            return if (selectViewData is UrlRecognizedViewData) {
                3
            } else if (selectViewData is UrlUnRecognizedViewData || selectViewData is SpaceSelectViewData) {
                0
            } else {
                -1
            }
        }
    }

}
