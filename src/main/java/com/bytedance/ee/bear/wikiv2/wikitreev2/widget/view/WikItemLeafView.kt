/*
 * Builds a tree row in code: a highlight view at the back, then a container holding the content
 * (expand arrow, icon header, title) and trailing views (loading spinner, menu button,
 * SwipeMenuView). The container's pressed state is copied onto the highlight, and each layout
 * places the highlight through PressedBackgroundView.refreshRect using this row's open measurement
 * methods. A WikiScrollManager, when set, closes another row's menu as this row's opens. reset
 * clears per-node state so the row can be bound to another node.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/**
 * A row of the wiki tree: the pressed/selected highlight behind; the icon (in its header) and
 * the title; at the end the loading mark, the menu button and the row's menu.
 */
open class WikItemLeafView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    interface OnItemClickListener {
        fun onItemClick(v: View)
    }

    /**
     * Added first in init, so it draws beneath every other child; its rect is set in onLayout.
     */
    val backgroundView = PressedBackgroundView(context)
    protected val mItemContainer: LinearLayout = object : LinearLayout(context) {
        // the highlight behind shows while the row's container is pressed
        override fun dispatchSetPressed(pressed: Boolean) {
            super.dispatchSetPressed(pressed)
            // The highlight is a sibling, not a child, so it would not see the container's pressed
            // state without this forward.
            backgroundView.isPressed = pressed
        }
    }
    protected val mContent = LinearLayout(context)
    protected val mHeader = FrameLayout(context)
    protected val mIconView = ImageView(context)
    protected val mTitle = TextView(context)
    protected val mTrailingView = LinearLayout(context)
    protected val mExpandView = ImageView(context)
    private val loadingView = ProgressBar(context)
    private val menuButton = ImageView(context)
    private val swipeMenu = SwipeMenuView(context)
    protected var mItemClickListener: OnItemClickListener? = null
    private var scrollManager: WikiScrollManager? = null
    /**
     * -1 means unbound; reset puts it back and setIndex sets it.
     */
    private var index = -1

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mItemContainer.gravity = Gravity.CENTER_VERTICAL
        // getItemHeightInDp is open and called from the constructor, so an override runs before
        // the subclass's own fields are set and must not read them; the default gives a 36 dp
        // container.
        addView(mItemContainer, LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getItemHeightInDp())))
        mContent.gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 gives the content whatever width the trailing views leave.
        mItemContainer.addView(mContent, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        val iconSize = DimenUtils.dp2px(20)
        mHeader.addView(mIconView, LayoutParams(iconSize, iconSize, Gravity.CENTER))
        mContent.addView(mHeader, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        mTitle.setSingleLine()
        mContent.addView(mTitle, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        mTrailingView.gravity = Gravity.CENTER_VERTICAL
        mItemContainer.addView(mTrailingView)
        mExpandView.setImageResource(R.drawable.ud_icon_right_outlined)
        mExpandView.visibility = View.GONE
        // Index 0 puts the arrow before the icon header, at the row's start; it stays hidden
        // unless a subclass such as WikItemDirView shows it.
        mContent.addView(mExpandView, 0)
        loadingView.visibility = View.GONE
        mTrailingView.addView(loadingView, iconSize, iconSize)
        menuButton.setImageResource(R.drawable.ud_icon_more_outlined)
        menuButton.visibility = View.GONE
        // Toggles the menu: a tap opens a closed one and closes an open one.
        menuButton.setOnClickListener { openMenu(!swipeMenu.isOpened) }
        mTrailingView.addView(menuButton, iconSize, iconSize)
        mTrailingView.addView(swipeMenu)
        // The listener is read at tap time and receives the row itself, not the container.
        mItemContainer.setOnClickListener { mItemClickListener?.onItemClick(this) }
        // Open and called from the constructor, so an override faces the same rule as
        // getItemHeightInDp.
        applyTitleStyle()
    }

    fun getItemIcon(): ImageView = mIconView

    fun setIconVisible(visible: Boolean) {
        mIconView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Styles the title; rows of other kinds restyle it. */
    open fun applyTitleStyle() {
        mTitle.textSize = 14f
    }

    /** Clears what the row showed for the node it was bound to before. */
    open fun reset() {
        mItemClickListener = null
        mTitle.text = null
        setLoading(false)
        setFocus(false)
        // Closing here still notifies the old user listener if the menu was open, because that
        // listener is removed only after.
        swipeMenu.setOpened(false)
        swipeMenu.setMenuItemClickListener(null)
        swipeMenu.setUserListener(null)
        index = -1
    }

    fun setScrollManager(manager: WikiScrollManager?) {
        scrollManager = manager
    }

    fun setIconPadding(padding: Int) {
        mHeader.setPadding(0, 0, padding, 0)
    }

    fun setTitle(title: CharSequence?) {
        mTitle.text = title
    }

    fun setTitleStyle(typeface: Typeface?) {
        mTitle.typeface = typeface
    }

    /** Indents the row by its level less the list's offset. */
    fun setIndent(level: Int, offset: Int) {
        // Example: level 3 with offset 1 indents two steps; a level below the offset clamps to 0.
        setIndentLevel((level - offset).coerceAtLeast(0))
    }

    open fun setIndentLevel(indentLevel: Int) {
        // Each level pads the row's left by 16 dp, which shifts every child, the highlight
        // included.
        setPadding(indentLevel * DimenUtils.dp2px(16), 0, 0, 0)
    }

    /** A focused row is the selected one and shows the highlight. */
    open fun setFocus(isFocus: Boolean) {
        // A ViewGroup passes its selected state to its children, so the highlight sees it and
        // draws in onDraw.
        isSelected = isFocus
    }

    fun clearSelectedState() {
        isSelected = false
    }

    fun setSwipeMenuEnable(enable: Boolean) {
        // Only disables: true does nothing, and closing goes through setOpened, which notifies the
        // user listener if the menu was open.
        if (!enable) swipeMenu.setOpened(false)
    }

    /** Whether the row's menu button shows (it opens the row's menu). */
    fun setMenuClickEnable(enable: Boolean) {
        menuButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun setMenuItemVisible(id: Int, visible: Boolean) {
        // Finds a menu item by view id, such as R.id.swipe_menu_add; an id not in the menu is
        // ignored.
        swipeMenu.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The cast holds because init added the title with LinearLayout.LayoutParams.
     */
    fun updateTitleRightMargin(margin: Int) {
        (mTitle.layoutParams as LinearLayout.LayoutParams).marginEnd = margin
    }

    fun setSwipeMenuClickListener(listener: SwipeMenuView.SwipeMenuItemClickListener?) {
        swipeMenu.setMenuItemClickListener(listener)
    }

    fun setUserSwipeMenuListener(listener: SwipeMenuView.SwipeMenuUserListener?) {
        swipeMenu.setUserListener(listener)
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    fun setLoading(loading: Boolean) {
        loadingView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    private fun openMenu(open: Boolean) {
        swipeMenu.setOpened(open)
        // Only opening tells the manager, which then closes any other menu it opened before.
        if (open) scrollManager?.onMenuOpened(swipeMenu)
    }

    open fun bind(wikiItemData: WikiItemData?) {
        // Null data leaves the row unchanged; the binder writes the title and token onto the
        // container, not the row.
        wikiItemData?.let { WikiItemBinder.bind(it, this, mItemContainer) }
    }

    /** Where the pressed highlight starts, how wide and high it is, and where it sits. */
    open fun getPressedInnerMarginStart(): Int = 0

    /**
     * Measured sizes are 0 before measuring; onLayout runs after measure, so refreshRect reads
     * real values there.
     */
    open fun getPressedContainerWidth(): Int = mItemContainer.measuredWidth

    open fun getPressedContainerHeight(): Int = mItemContainer.measuredHeight

    open fun getPressedGravityType(): Int = Gravity.CENTER_VERTICAL

    open fun getItemHeightInDp(): Float = 36f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width is the row's full width and offsetY 0, so the rect is relative to the row's top.
        // With defaults the row wraps a 36 dp container, so row height equals container height and
        // top is (36 − 36) / 2 = 0 dp.
        backgroundView.refreshRect(this, right - left, 0)
    }
}
