/*
 * Adapts the wiki tree to a sidebar layout: it adjusts the parent's padding and touch handling,
 * pins title-root rows in a sticky header, and merges item decorations without duplicates. It also
 * supplies an inner adapter that builds a sidebar row view for each node type. Both the adapter
 * and the sticky header bind rows from wikiUIList.nodes; the header reuses one
 * SidebarItemTitleRootView and rebinds it whenever the pinned position changes. Taps on the add
 * area of a title-root row are caught by an InterceptTouchListener and passed to
 * listener.onAddNode, but only when WikiNodeUtils.canAddChild allows it for that node. View
 * lookups go through a lazily built id-to-view cache, so the first successful lookup for an id is
 * reused.
 */
package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.wikiv2.common.widget.InterceptableRecyclerView
import com.bytedance.ee.bear.wikiv2.icon.WikiLeafIconBinder
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiState
import com.bytedance.ee.bear.wikiv2.wikitreev2.scroll.EdgeItemDecoration
import com.bytedance.ee.bear.wikiv2.wikitreev2.scroll.HeaderItemDecoration
import com.bytedance.ee.bear.wikiv2.wikitreev2.scroll.HighlightItemDecoration
import com.bytedance.ee.bear.wikiv2.wikitreev2.scroll.InterceptTouchListener
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikNodeType
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.VirtualNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.bean.WikiNodeUtils
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.model.WikiNode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.SwipeMenuView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.TitleItemDecoration
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemDirView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemLeafView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikiTreeView
import com.bytedance.ee.util.ui.ClickGuard
import com.bytedance.ee.util.ui.DimenUtils
import com.bytedance.ee.log.Logger
import com.chad.library.adapter.base.BaseViewHolder
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.oubowu.stickyitemdecoration.OnStickyChangeListener
import com.oubowu.stickyitemdecoration.StickyHeadContainer
import com.oubowu.stickyitemdecoration.StickyItemDecoration
import com.ss.android.lark.integrator.lancet.LancetHook
import com.ss.android.lark.jxlh.R

class SidebarTreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WikiTreeView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Calls super first, then makes the sidebar changes: horizontal padding on the root, no
     * padding or overscroll effect on the list, and diff rendering turned on. Last, it adds the
     * touch listener that catches add-button taps on rows.
     */
    override fun initView() {
        super.initView()
        // If the root view is not found, this block is skipped and the root keeps its padding.
        findViewById<View>(R.id.wiki_tree_root_view)?.let {
            val horizontalPadding = context.resources
                .getDimension(R.dimen.sidebar_tree_padding)
                .toInt()
            it.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        // The !! throws if the recycler view id is not in the layout, so this method needs that
        // view to exist.
        findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.setPadding(0, 0, 0, 0)
        findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.overScrollMode = View.OVER_SCROLL_NEVER
        setEnableDiffRender(true)
        findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)?.apply {
            // The first lambda decides whether a touch at this adapter position is intercepted.
            // Positions outside nodes return false before indexing, so an out-of-range position
            // can never throw here.
            addOnItemTouchListener(InterceptTouchListener({ position, _ ->
                if (!isPositionValid(position)) return@InterceptTouchListener false
                return@InterceptTouchListener WikiNodeUtils.canAddChild(wikiUIList.nodes[position])
            }, { position, itemView ->
                if (ClickGuard.isValidClick(1000L)) {
                    // The range is checked again here because this lambda reads nodes on its own,
                    // apart from the intercept check.
                    if (!isPositionValid(position)) return@InterceptTouchListener
                    val item = wikiUIList.nodes[position]
                    Logger.info("Wiki_WikiTreeRvView", "click add node, position=$position, type=${item.itemType}," +
                            " isVirtual=${VirtualNode.isVirtualNode(item.wiki_token)}")
                    // Both conditions must hold, so a tap on any other row type only writes the
                    // log line above.
                    if (itemView is SidebarItemTitleRootView && WikiNodeUtils.canAddChild(item)) {
                        listener?.onAddNode()
                    }
                }
            }))
        }
    }

    /**
     * Builds one SidebarItemTitleRootView, 48dp tall, as the pinned header and hooks it to the
     * sticky container and a StickyItemDecoration. The same header instance is rebound for every
     * pinned position.
     */
    override fun initStickyHeader(recyclerView: RecyclerView) {
        val headerView = SidebarItemTitleRootView(context)
        findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)?.let {
            // Removes old children first, so calling this again still leaves only one header in
            // the container.
            removeAllHeaders(it)
        }
        findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.addView(
            headerView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(48))
        )
        findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.setDataCallback(object : StickyHeadContainer.DataCallback {
            override fun onDataChange(pos: Int) {
                // pos counts the adapter's header rows, so they are subtracted to get a node
                // index, with a floor of 0. With one header, pos 3 gives node 2, and pos 0 gives
                // -1, which is clamped to 0.
                val realPosition = (pos - wikiAdapter.headerLayoutCount).coerceAtLeast(0)
                (wikiAdapter as? SidebarTreeAdapter)?.apply {
                    // isSticky is true, so the create button's visibility is set from canAddChild
                    // and the row index is set to -1.
                    convert(headerView, wikiUIList.nodes[realPosition], true)
                }
                // The background rect is refreshed to the container's measured width, so it
                // follows the container and not the list row.
                headerView.backgroundView.refreshRect(
                    headerView,
                    this@SidebarTreeView.findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.measuredWidth,
                    0
                )
            }
        })

        // The decoration pins only rows whose view type is TITLE_ROOT.
        val headerDecoration = StickyItemDecoration(
            findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container),
            WikNodeType.TITLE_ROOT.value)
        headerDecoration.setOnStickyChangeListener(object : OnStickyChangeListener {
            // When nothing is pinned, the container is reset and hidden; INVISIBLE keeps its
            // layout space.
            override fun onInVisible() {
                findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.reset()
                findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.visibility = View.INVISIBLE
            }

            // The offset is not used; the only effect is making the container visible again.
            override fun onScrollable(offset: Int) {
                findViewByIdCached<StickyHeadContainer>(R.id.sticky_head_container)!!.visibility = View.VISIBLE
            }
        })
        recyclerView.addItemDecoration(headerDecoration)
    }

    //已经加了hasNoSimilarDecoration方法进行防重
    override fun setItemDecorations(decors: List<RecyclerView.ItemDecoration>?) {
        // Caller decorations are added first and the defaults after them; each one is skipped if a
        // decoration of the same kind is already attached.
        if (decors != null) {
            for (item in decors) {
                if (hasNoSimilarDecoration(item)) {
                    findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)?.addItemDecoration(item)
                }
            }
        }
        defaultItemDecorations.forEach { item ->
            if (hasNoSimilarDecoration(item)) {
                findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)?.addItemDecoration(item)
            }
        }
    }

    /**
     * Returns false when a decoration of the same class is already attached. Only
     * HeaderItemDecoration, TitleItemDecoration and HighlightItemDecoration are checked, so any
     * other decoration type, EdgeItemDecoration included, is added on every call.
     */
    private fun hasNoSimilarDecoration(decoration: RecyclerView.ItemDecoration): Boolean {
        // The count is read once before the loop.
        val num = findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.itemDecorationCount
        for (index in 0 until num) {
            if (
                (findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.getItemDecorationAt(index) is HeaderItemDecoration && decoration is HeaderItemDecoration)
                ||
                (findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.getItemDecorationAt(index) is TitleItemDecoration && decoration is TitleItemDecoration)
                ||
                (findViewByIdCached<InterceptableRecyclerView>(R.id.recycler_view)!!.getItemDecorationAt(index) is HighlightItemDecoration && decoration is HighlightItemDecoration)
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Builds the default decorations: an edge decoration and a highlight decoration. The highlight
     * filter uses the same test as the touch interceptor, a title-root row whose node can take a
     * child.
     */
    override fun getDefaultItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            EdgeItemDecoration(context),
            HighlightItemDecoration(context, Rect(20, 21, 8, 7), 20,
                object : HighlightItemDecoration.DecorationDrawFilter {
                    override fun canDraw(itemView: WikItemLeafView, position: Int): Boolean {
                        // Any exception inside the filter is logged and counts as "don't draw", so
                        // a bad position cannot break drawing.
                        return try {
                            if (!isPositionValid(position)) return false
                            val item = wikiUIList.nodes[position]
                            itemView is SidebarItemTitleRootView
                                    && WikiNodeUtils.canAddChild(item)
                        } catch (e: Exception) {
                            Logger.error("Wiki_WikiTreeRvView", "canDraw err: $e")
                            return false
                        }
                    }
                }))
    }

    /**
     * Returns the inner adapter so row binding can read this view's wikiUIList, listener and
     * scroll manager.
     */
    override fun getWikiAdapter(): WikiAdapter = SidebarTreeAdapter()

    override fun isSidebarStyle(): Boolean = true

    inner class SidebarTreeAdapter : WikiAdapter() {
        /**
         * Maps each node view type to a sidebar row class; any unlisted type falls back to
         * SidebarItemLeafView. Each created row that is a WikItemLeafView shares the view's
         * scrollManager.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = when (viewType) {
                WikNodeType.TITLE_ROOT.value -> BaseViewHolder(SidebarItemTitleRootView(context))
                WikNodeType.TITLE.value -> BaseViewHolder(SidebarItemTitleView(context))
                WikNodeType.SPACE.value -> BaseViewHolder(SidebarItemSpaceView(context))
                WikNodeType.DOCUMENT.value -> BaseViewHolder(SidebarItemDocumentView(context))
                WikNodeType.ROOT.value -> BaseViewHolder(SidebarItemRootView(context))
                WikNodeType.NONE.value -> BaseViewHolder(SidebarItemNoneView(context))
                WikNodeType.DIR.value -> BaseViewHolder(SidebarItemDirView(context))
                else -> BaseViewHolder(SidebarItemLeafView(context))
            }

            (holder.itemView as? WikItemLeafView)?.setScrollManager(scrollManager)
            return holder
        }

        /**
         * Resets the recycled row first, so nothing from an earlier node is left on it, then sends
         * it to the overload for its view type.
         */
        override fun convert(helper: BaseViewHolder, item: WikiNode) {
            val itemView = helper.itemView as WikItemLeafView
            itemView.reset()
            when (helper.itemViewType) {
                WikNodeType.TITLE_ROOT.value -> {
                    // In-list title roots use isSticky = false, so the create button is not
                    // touched and the index comes from the list.
                    convert(itemView as SidebarItemTitleRootView, item, false)
                }
                WikNodeType.TITLE.value -> {
                    convert(itemView as SidebarItemTitleView, item)
                }
                WikNodeType.SPACE.value -> {
                    convert(itemView as SidebarItemSpaceView, item)
                }
                WikNodeType.DOCUMENT.value -> {
                    convert(itemView as SidebarItemDocumentView, item)
                }
                WikNodeType.ROOT.value -> {
                    convert(itemView as SidebarItemRootView, item, false)
                }
                WikNodeType.NONE.value -> {
                    convert(itemView as SidebarItemNoneView, item)
                }
                else -> convert(itemView, item)
            }
        }

        /**
         * Runs the base binding, then replaces the expand listener for directory rows whose node
         * is added or has an update. Other rows keep whatever listener the base binding set.
         */
        override fun convert(itemView: WikItemLeafView, item: WikiNode) {
            super.convert(itemView, item)
            if (item.isDirectory && itemView is WikItemDirView) {
                if (WikiState.isAdded(item) || WikiState.isHasUpdate(item)) {
                    itemView.setExpandClickListener(object : WikItemDirView.OnExpandClickListener {
                        override fun onExpandClick(check: Boolean) {
                            // The expand callbacks fire in this order: onItemExpand first, then
                            // onNodeExpanded with the checked state.
                            listener?.onItemExpand(item)
                            listener?.onNodeExpanded(item, check)
                        }
                    })
                }
            }
        }

        // Space的Title和Icon间距清空
        private fun convert(spaceItemView: SidebarItemSpaceView, item: WikiNode) {
            // Binds a space row with zero icon padding, sidebar icons and a plain typeface.
            spaceItemView.setIconPadding(0)
            WikiLeafIconBinder.bind(item, spaceItemView, isOfflineToken(item.wiki_token), isSidebar = true)

            spaceItemView.setTitle(formatShowTitle(item))
            spaceItemView.setTitleStyle(
                DesignTypefaceUtils.getTypeface(
                    context,
                    0
                )
            )
            // Space rows are drawn one indent level shallower than their node; for example, indent
            // 2 is shown at level 1 with the list's indentOffset.
            spaceItemView.setIndent(item.indent - 1, wikiUIList.indentOffset)
            // Focus, swipe menu and menu clicks are all switched off, but the menu listeners below
            // are still attached.
            spaceItemView.setFocus(false)
            spaceItemView.setSwipeMenuEnable(false)
            spaceItemView.setMenuClickEnable(false)
            spaceItemView.updateTitleRightMargin(titleRightMargin)
            // 处理menu事件
            spaceItemView.setSwipeMenuClickListener(object : SwipeMenuView.SwipeMenuItemClickListener {
                override fun onMenuItemClick(position: Int, menu: View) {
                    listener?.onSwipeMenuClick(item, position)
                }
            })
            // 处理menu打开关闭事件
            spaceItemView.setUserSwipeMenuListener(object : SwipeMenuView.SwipeMenuUserListener {
                override fun onMenuStateChanged(menu: View, isOpened: Boolean) {
                    listener?.onSwipeMenuListenerBoth(item, isOpened)
                }
            })
            spaceItemView.setItemClickListener(object : WikItemLeafView.OnItemClickListener {
                override fun onItemClick(v: View) {
                    // A tap on a space row goes to the row's own handleClick, not to the tree
                    // listener.
                    spaceItemView.handleClick()
                }
            })
            spaceItemView.setLoading(false)
            spaceItemView.setExpand(item.isExpand)

            // Expanding a space calls onItemExpand and then onSpaceExpanded, where directories
            // call onNodeExpanded.
            spaceItemView.setExpandClickListener(object : WikItemDirView.OnExpandClickListener {
                override fun onExpandClick(check: Boolean) {
                    listener?.onItemExpand(item)
                    listener?.onSpaceExpanded(item, check)
                }
            })

            // Selection is only cleared here; a selected node keeps whatever selected state the
            // row already has.
            if (!isNodeSelected(item)) {
                spaceItemView.clearSelectedState()
            }
        }

        /**
         * Runs the shared leaf binding through the cast, then enables menu clicks and hides the
         * add item in the swipe menu.
         */
        private fun convert(documentItemView: SidebarItemDocumentView, item: WikiNode) {
            convert(documentItemView as WikItemLeafView, item)

            documentItemView.setMenuClickEnable(true)
            documentItemView.setMenuItemVisible(R.id.swipe_menu_add, false)
        }

        /**
         * This overload is public because the sticky header callback calls it. When isSticky is
         * false, the create button's visibility is left as it was after reset.
         */
        fun convert(rootItemView: SidebarItemTitleRootView, item: WikiNode, isSticky: Boolean) {
            if (isSticky) {
                rootItemView.setCreateButtonVisible(WikiNodeUtils.canAddChild(item))
            }
            rootItemView.setIconPadding(indicatorPadding)
            rootItemView.setSwipeMenuEnable(false)
            rootItemView.setTitle(item.title)
            val view = rootItemView as WikItemLeafView
            // The status badge is off for title-root rows.
            WikiLeafIconBinder.bind(item, view, showStatus = false, isSidebar = true)
            rootItemView.setExpand(item.isExpand)
            // A pinned header has no list slot, so it gets -1; list rows get the node's index by
            // uid.
            rootItemView.setIndex(if (isSticky) -1 else wikiUIList.indexOf(item.uid))
            rootItemView.setExpandClickListener(object : WikItemDirView.OnExpandClickListener {
                override fun onExpandClick(check: Boolean) {
                    listener?.onNodeExpanded(item, check)
                }
            })
            rootItemView.setFocus(false)
            rootItemView.setItemClickListener(object : WikItemLeafView.OnItemClickListener {
                override fun onItemClick(v: View) {
                    // A tap on the row toggles it: it passes the opposite of the current expanded
                    // state to onNodeExpanded.
                    listener?.onNodeExpanded(item, !rootItemView.isExpanded())
                }
            })
            rootItemView.setOnAddClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    listener?.onAddNode()
                }
            })
            rootItemView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT
        }

        // Title和Icon间距清空
        private fun convert(titleItemView: SidebarItemTitleView, item: WikiNode) {
            // Title rows have zero icon padding, no swipe menu and no focus, but menu clicks stay
            // enabled.
            titleItemView.setIconPadding(0)
            titleItemView.setSwipeMenuEnable(false)
            titleItemView.setTitle(item.title)
            titleItemView.setFocus(false)
            titleItemView.setSwipeMenuEnable(false)
            titleItemView.setMenuClickEnable(true)
            titleItemView.setItemClickListener(object : WikItemLeafView.OnItemClickListener {
                override fun onItemClick(v: View) {
                    // A tap on a title row goes to onItemClick, whereas a tap on a title-root row
                    // toggles expansion.
                    listener?.onItemClick(item)
                }
            })
            titleItemView.setExpand(item.isExpand)
            titleItemView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * True only for 0 to size minus 1, so an empty node list makes every position invalid. For
     * example, with 5 nodes, 4 is valid and 5 is not.
     */
    fun isPositionValid(position: Int): Boolean {
        return !(position < 0 || position >= wikiUIList.nodes.size)
    }

    // 延迟创建，父类构造过程中调用时也可使用
    private var viewCache: MutableMap<Int, View>? = null

    /**
     * Creates the map on first use and returns the cached view for the id. On a miss it falls back
     * to findViewById.
     */
    private fun <T : View> findViewByIdCached(id: Int): T? {
        val cache = viewCache ?: mutableMapOf<Int, View>().also { viewCache = it }
        var targetView = cache[id] as? T
        if (targetView == null) {
            targetView = findViewById<T>(id)
            targetView?.let {
                // Only views that were found are stored, so an id not found now is looked up again
                // on the next call.
                cache[id] = it
            }
        }
        return targetView
    }

    companion object {
        @JvmStatic
        fun removeAllHeaders(container: StickyHeadContainer) {
            LancetHook.record("removeAllViews")
            container.removeAllViews()
        }
    }
}
