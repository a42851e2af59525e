package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/**
 * The stack of cards with a clear button above it. A click on the collapsed stack expands it; a
 * click on a card of the expanded stack gives its index.
 */
class CardListFrame(context: Context) : FrameLayout(context) {
    private val list = CardListLayout(context)
    private val clear = TextView(context).apply {
        setText(R.string.security_card_list_clear)
        visibility = View.GONE
    }
    private var onExpand: (() -> Unit)? = null
    private var onEllipsize: (() -> Unit)? = null

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(clear)
            addView(list)
        })
        list.setChildrenOnClickListener { index, _ ->
            if (list.isExpanded) onCardClick?.invoke(index) else expand()
        }
    }

    private var onCardClick: ((Int) -> Unit)? = null

    fun setOnExpand(action: () -> Unit) {
        onExpand = action
    }

    fun setOnEllipsize(action: () -> Unit) {
        onEllipsize = action
    }

    fun setOnClearClick(action: () -> Unit) {
        clear.setOnClickListener { action() }
    }

    fun setOnCardClick(action: (Int) -> Unit) {
        onCardClick = action
    }

    fun expand() {
        if (list.isExpanded) return
        list.expand()
        clear.visibility = View.VISIBLE
        onExpand?.invoke()
    }

    fun collapse() {
        val wasExpanded = list.isExpanded
        list.collapse()
        clear.visibility = View.GONE
        if (wasExpanded) onEllipsize?.invoke()
    }

    fun cardCount(): Int = list.childCount

    fun hasCard(): Boolean = cardCount() > 0

    fun addCards(views: List<View>) = list.addCards(views)

    fun addCard(view: View) = list.addCard(view)

    fun addCard(view: View, index: Int) = list.addCardAt(view, index)

    fun removeFirstCard() {
        if (hasCard()) list.dismissTop()
    }

    fun removeCardAt(index: Int) {
        if (index in 0 until cardCount()) list.dismissAt(index)
    }

    fun removeAllCards() {
        while (hasCard()) list.dismissTop()
    }
}
