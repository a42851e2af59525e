/*
 * Holds card views inside a ConstraintLayout and lays them out in one of two modes. Collapsed mode
 * stacks every card over the first, offsetting the first three with growing margins and lower Z;
 * expanded mode chains the cards vertically. The expanded flag is the only mode state. Every
 * public change ends in refreshChildren, which rewrites constraints for the current mode, rebinds
 * click listeners with the current indices, and then applies visibility. Each card is wrapped in a
 * FrameLayout with a generated id, because the constraints refer to siblings by id.
 */
package com.obralix.lark.platform.component.widget_biz_dinghelper.helper.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.norriren.component.universe_design.dimension.UDDimension

class CardListLayout : ConstraintLayout {
    /**
     * Converted to pixels once: small spacing is the vertical offset between stacked cards, and
     * large spacing is their side inset.
     */
    private val smallSpacing = UDDimension.Dp(8).toPixels(context).toFloat()
    private val largeSpacing = UDDimension.Dp(12).toPixels(context).toFloat()

    /**
     * Starts false, so the first layout is the collapsed stack.
     */
    private var expanded = false

    /**
     * Gets the index the child had at the last refresh and the clicked child, which is the
     * FrameLayout wrapper, not the card.
     */
    private var childrenClickListener: ((Int, View) -> Unit)? = null

    constructor(context: Context) : super(context) {
        // Lets children draw into the padding area instead of being clipped at its edge.
        clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clipToPadding = false
    }

    /**
     * Listeners are rebound after every layout because each one captures its index, and adding or
     * removing a card shifts the indices.
     */
    private fun refreshChildren() {
        if (expanded) {
            this.layoutExpanded()
        } else {
            this.layoutCollapsed()
        }
        bindClickListeners()
        updateVisibility()
    }

    private fun bindClickListeners() {
        forEachChild { index, child ->
            child.setOnClickListener {
                childrenClickListener?.invoke(index, it)
            }
        }
    }

    private fun updateVisibility() {
        if (expanded) {
            forEachChild { _, child ->
                child.visibility = View.VISIBLE
            }
        } else {
            // Only the three front cards show; INVISIBLE rather than GONE keeps the hidden cards
            // measured and laid out under the stack.
            forEachChild { index, child ->
                child.visibility =
                    if (index < 3) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    // Stacks all cards over the first one, offsetting the first three.
    private fun ConstraintLayout.layoutCollapsed() {
        val firstChildId = getChildAt(0)?.id ?: View.NO_ID
        forEachChild { index, child ->
            val childParam = child.layoutParams as LayoutParams
            childParam.topToBottom = View.NO_ID
            childParam.bottomToTop = View.NO_ID
            childParam.startToStart = LayoutParams.PARENT_ID
            childParam.endToEnd = LayoutParams.PARENT_ID
            childParam.bottomToBottom = LayoutParams.PARENT_ID
            // Later cards span from the first card's top, plus their own top margin, down to the
            // parent's bottom, because height 0 makes them fill their constraints.
            if (index > 0) {
                childParam.topToTop = firstChildId
                childParam.verticalBias = 1.0f
                childParam.height = 0
            } else {
                childParam.height = LayoutParams.WRAP_CONTENT
                childParam.topToTop = LayoutParams.PARENT_ID
            }
            // With s = 8dp and L = 12dp: card 0 gets bottom 2s, top 0, sides 0 and z 0; card 1
            // gets bottom s, top s, sides L and z -1; card 2 gets bottom 0, top 2s, sides 2L and z
            // -2. Each card therefore shows an 8dp strip below the one in front of it and is 12dp
            // narrower on each side.
            if (index < 3) {
                childParam.bottomMargin = (smallSpacing * (3 - index - 1)).toInt()
                childParam.topMargin = (index.toFloat() * smallSpacing).toInt()
                childParam.leftMargin = (index.toFloat() * largeSpacing).toInt()
                childParam.rightMargin = (index.toFloat() * largeSpacing).toInt()
                child.translationZ = -(index.toFloat())
            } else {
                // Cards from the fourth on reuse card 2's offsets but sit at z -3, so they stay
                // behind it.
                childParam.topMargin = (2f * smallSpacing).toInt()
                childParam.leftMargin = (2f * largeSpacing).toInt()
                childParam.rightMargin = (2f * largeSpacing).toInt()
                child.translationZ = -3f
            }
            child.layoutParams = childParam
            // Rebuilds the view outline so any outline-based shadow or clipping follows the new
            // bounds.
            child.invalidateOutline()
        }
    }

    // Chains all cards vertically one below the other.
    private fun ConstraintLayout.layoutExpanded() {
        // Links each card to its neighbours' generated ids into a top-to-bottom chain. The margins
        // reset below undo the collapsed offsets.
        forEachChild { index, child ->
            val childParam = child.layoutParams as LayoutParams
            if (index == 0) {
                childParam.topToTop = LayoutParams.PARENT_ID
                childParam.topToBottom = View.NO_ID
            } else {
                childParam.topToTop = View.NO_ID
                childParam.topToBottom = getChildAt(index - 1).id
                childParam.topMargin = 0
            }
            if (index == childCount - 1) {
                childParam.bottomToTop = View.NO_ID
                childParam.bottomToBottom = LayoutParams.PARENT_ID
            } else {
                childParam.bottomToTop = getChildAt(index + 1).id
                childParam.bottomToBottom = View.NO_ID
            }
            childParam.startToStart = LayoutParams.PARENT_ID
            childParam.endToEnd = LayoutParams.PARENT_ID
            childParam.leftMargin = 0
            childParam.rightMargin = 0
            childParam.bottomMargin = 0
            childParam.height = LayoutParams.WRAP_CONTENT
            child.layoutParams = childParam
            child.invalidateOutline()
        }
    }

    val isExpanded : Boolean
        get() = expanded

    /**
     * While collapsed, the fourth card moves into the third visible slot once the front card is
     * removed.
     */
    fun dismissTop() {
        if (!expanded) {
            getChildAt(3)?.visibility = View.VISIBLE
        }
        removeChildAt(0)
        refreshChildren()
    }

    fun expand() {
        this.expanded = true
        updateVisibility()
        refreshChildren()
    }

    fun collapse() {
        this.expanded = false
        refreshChildren()
    }

    /**
     * Reapplies the visibility rule without touching constraints or listeners.
     */
    fun refreshVisibility() {
        updateVisibility()
    }

    /**
     * An out-of-range index is ignored.
     */
    private fun removeChildAt(index: Int) {
        if (index in 0 until childCount) {
            removeCardView(this, getChildAt(index))
        }
    }

    private fun removeCardView(layout: CardListLayout, view: View) {
        layout.removeView(view)
    }

    /**
     * Each card is inserted at its position in the iterable, so with existing children the new
     * cards go before them: [A] plus [X, Y] gives [X, Y, A].
     */
    fun addCards(views: Iterable<View>) {
        views.forEachIndexed { index, view ->
            addWrapped(view, index)
        }
        refreshChildren()
    }

    fun setChildrenOnClickListener(listener: (Int, View) -> Unit) {
        childrenClickListener = listener
    }

    /**
     * Only a removal from the three visible slots while collapsed brings the fourth card into
     * view.
     */
    fun dismissAt(index: Int) {
        if (index < 3 && !expanded) {
            getChildAt(3)?.visibility = View.VISIBLE
        }
        removeChildAt(index)
        refreshChildren()
    }

    /**
     * The new card goes to index 0, the front of the stack.
     */
    fun addCard(view: View) {
        addWrapped(view, index = 0)
        refreshChildren()
    }

    fun addCardAt(view: View, index: Int) {
        this.addWrapped(view, index)
        this.refreshChildren()
    }

    private inline fun ViewGroup.forEachChild(crossinline function: (Int, View) -> Unit) {
        repeat(this.childCount) {
            function(it, getChildAt(it))
        }
    }

    /**
     * ViewGroup.addView leaves the card with FrameLayout.LayoutParams, so the cast holds. BOTTOM
     * gravity keeps the card at the wrapper's bottom when the collapsed layout stretches the
     * wrapper.
     */
    private fun addWrapped(view: View, index: Int) {
        val parent = FrameLayout(context).apply {
            id = View.generateViewId()
            addView(view)
        }
        (view.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
        addView(
            parent,
            index,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }
}
