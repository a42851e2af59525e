/*
 * Shows a drawer panel that lists catalog items in a RecyclerView, with search filtering and up to
 * three bottom menu entries, and places its background helper views according to a DrawerState.
 * Construction inflates the layout and attaches the lazily created adapter. bindModel then stores
 * the handler and fills the list, search bar and bottom menu. applyState runs on each drawer
 * change: it shows or hides the panel, sets margins and heights from the scroll offset, and after
 * layout scrolls the selected item into view.
 */
package com.bytedance.ee.bear.bitable.infoarch.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.common.BitableCommonUtils
import com.bytedance.ee.bear.bitable.common.widgets.RoundedBackgroundFactory
import com.bytedance.ee.bear.bitable.core.infoarch.DrawerState
import com.bytedance.ee.bear.bitable.infoarch.header.BitableHeaderContainer
import com.bytedance.ee.bear.bitable.setTopMargin
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemAdapter
import com.bytedance.ee.bear.bitable.uikit.catalog.CatalogItemModel
import com.bytedance.ee.bear.bitable.uikit.search.SearchAction
import com.bytedance.ee.bear.bitable.uikit.search.SearchBar
import com.bytedance.ee.bear.bitable.uikit.simpleitem.MenuItemView
import com.bytedance.ee.util.ui.DimenUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.norriren.component.universe_design.util.ThemeUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.b.ListMonitor
import java.util.ArrayList

class BitableBlockCatalogContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseDrawerContainer(context, attrs, defStyleAttr) {
    /**
     * Index of the first item whose isSelected is true, found by a linear scan over the adapter's
     * data; falls back to 0 when nothing is selected or the list is empty.
     */
    private val selectedPosition : Int
        get() {
            val count = adapter.data.size
            for (i in 0 until count) {
                val item = adapter.getItem(i) as? CatalogItemModel
                if (item?.isSelected == true) {
                    return i
                }
            }
            return 0
        }
    private var actionHandler : ActionHandler? = null
    private fun updateBottomMenu(model : BlockCatalogModel?, handler: ActionHandler) {
        // A null model or a null menu gives -1, so the wrapper is hidden for a missing menu as
        // well as for an empty one.
        val menuSize = model?.bottomMenu?.size ?: -1
        if (menuSize <= 0) {
            findViewById<LinearLayout>(R.id.bottom_wrapper).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.bottom_wrapper).visibility = View.VISIBLE
        // Exactly three child slots are assumed in the bottom_menu layout. Each slot is hidden
        // first and then shown only if the model has an entry at that index, so entries beyond the
        // third are never displayed and slots left over from an earlier bind are cleared.
        for (i in 0 until 3) {
            val menuView = findViewById<LinearLayout>(R.id.bottom_menu).getChildAt(i) as MenuItemView
            menuView.visibility = View.GONE
            if (i < menuSize && model != null) {
                model.bottomMenu?.get(i)?.let { item ->
                    menuView.bind(item, handler)
                    menuView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun inflate() {
        inflateTimed(LayoutInflater.from(context), R.layout.bitable_block_catalog_container_layout, this, true)
        emptyView = findViewById(R.id.search_empty_view)
        setBackgroundResource(R.color.transparent)
        setClipChildren(false)
        // Inside run, adapter and layoutManager refer to the RecyclerView's properties, so the
        // cast below reads back the adapter just assigned and binds it to this list.
        findViewById<RecyclerView>(R.id.blockCatalogRv).run {
            adapter = this@BitableBlockCatalogContainer.adapter
            layoutManager = LinearLayoutManager(context)
            (adapter as? CatalogItemAdapter)?.bindToRecyclerView(this)
        }
        // The rounded 24dp background is only set in light mode; in dark mode the layout's own
        // background is kept.
        if (!ThemeUtils.isDarkMode(context)) {
            findViewById<View>(R.id.bg_compat_for_content_shadow).run {
                background = RoundedBackgroundFactory.create(context, DimenUtils.dp2px(24f), R.color.transparent, false)
            }
        }
        findViewById<ImageView>(R.id.bg_compat_for_pincontainer_radius).run {
            background = AppCompatResources.getDrawable(context, R.drawable.bitable_pin_bg_compat_in_block_catalog)
        }

        val headerDrawer = findViewById<BitableHeaderContainer>(R.id.bitable_drawer_header)
        BitableCommonUtils.configHeaderDrawerStyle(headerDrawer, 0.97f)
    }

    fun scrollToSelected() {
        val recyclerView = findViewById<RecyclerView>(R.id.blockCatalogRv)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = selectedPosition
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (pos !in firstPos..lastPos) {
            recyclerView.smoothScrollToPosition(pos)
        }
    }

    fun applyState(state: DrawerState, tabTopMargin: Int, topContentTotalHeight: Int, tabHeight: Int, compatWidthForShadow: Int) {
        // Visibility follows isShowing, while the header and top margin at the end follow
        // isPinned, so both are updated even when the panel is hidden.
        visibility = if (state.isShowing()) View.VISIBLE else View.GONE
        if (state.isShowing()) {
            val innerShadowBg = findViewById<View>(R.id.bg_compat_for_content_shadow)
            innerShadowBg.visibility = View.VISIBLE
            (innerShadowBg.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (state.isPinned()) {
                tabTopMargin
            } else {
                // While not pinned, the shadow background moves up as content scrolls. With
                // tabTopMargin 40, topContentTotalHeight 200 and scrollOffset 50 the margin is 40
                // + 150 = 190; a scrollOffset of 250 clamps the extra part to 0, giving 40.
                tabTopMargin + (topContentTotalHeight - state.scrollOffset()).coerceAtLeast(0)
            }
            val bgCompatForPinContainerRadius = findViewById<ImageView>(R.id.bg_compat_for_pincontainer_radius)
            if (state.isPinned()) {
                    (bgCompatForPinContainerRadius.layoutParams as ViewGroup.MarginLayoutParams).topMargin = tabTopMargin
                    // The radius helper shrinks as the content scrolls: tabHeight 48 with
                    // scrollOffset 20 gives 28, and any offset of 48 or more gives 0.
                    bgCompatForPinContainerRadius.layoutParams.height = (tabHeight - state.scrollOffset()).coerceAtLeast(0)
                    bgCompatForPinContainerRadius.visibility = View.VISIBLE
            } else {
                bgCompatForPinContainerRadius.visibility = View.GONE
            }

            val compatForShadow = findViewById<FrameLayout>(R.id.compat_bg_wrapper)
            // The wrapper is 12dp wider than the given width, and its layout params are written
            // only when the width actually differs.
            if (compatForShadow.layoutParams.width != compatWidthForShadow + DimenUtils.dp2px(12f)) {
                compatForShadow.layoutParams.width = compatWidthForShadow + DimenUtils.dp2px(12f)
            }
            val blockCatalogRv = findViewById<RecyclerView>(R.id.blockCatalogRv)
            // Posted so the layout manager reports visible positions after the new state has been
            // laid out; findFirstVisibleItemPosition returns -1 while the list has no children.
            blockCatalogRv.post(object : Runnable {
                override fun run() {
                    scrollToSelected()
                }
            })
            // Asks the handler set by bindModel for data each time the panel is shown; nothing is
            // sent before bindModel has run.
            actionHandler?.onAction(Action("", "getDataAction"))
        } else {
            findViewById<View>(R.id.bg_compat_for_content_shadow).visibility = View.GONE
            findViewById<ImageView>(R.id.bg_compat_for_pincontainer_radius).visibility = View.GONE
        }
        val drawerHeader = findViewById<BitableHeaderContainer>(R.id.bitable_drawer_header)
        val catalogContainer = findViewById<LinearLayout>(R.id.catalog_container)
        if (state.isPinned()) {
            drawerHeader.visibility = View.VISIBLE
            // When pinned the header takes the top slot, so the list starts at 0; otherwise the
            // header is hidden and the list is pushed below the top content height.
            catalogContainer.setTopMargin(0)
            if (state.isShowing()) {
                drawerHeader.refreshTitleText()
            }
        } else {
            drawerHeader.visibility = View.GONE
            catalogContainer.setTopMargin(topContentTotalHeight)
        }
    }

    fun bindModel(model: BlockCatalogModel?, handler: ActionHandler) {
        actionHandler = handler
        val canSort = model?.canSort ?: false
        model?.searchBar?.let {
            // Clears any earlier query before rebinding, so a new model does not open with a stale
            // search.
            findViewById<SearchBar>(R.id.search_bar).clearText()
            val searchBar : SearchBar = findViewById(R.id.search_bar)
            searchBar.bind(it, object : ActionHandler {
                override fun onAction(action: Action) {
                    // The outer handler sees every search bar action before the local filtering
                    // runs.
                    handler.onAction(action)

                    filteredItems.clear()
                    // Filtering always starts from the model's full item list, not from earlier
                    // results. Items with a null leftText never match.
                    model.items?.forEach { item ->
                        if (action is SearchAction) {
                            val matchesSearch = item.leftText?.let { leftText -> matchesQuery(leftText, action.text) }
                            if (true == matchesSearch) {
                                ListMonitor.beforeAdd(filteredItems, null)
                                filteredItems.add(item)
                            }
                        }
                    }
                    // Filtered results are shown with sorting turned off, whatever canSort the
                    // model had.
                    updateItems(filteredItems, handler, false)
                }
            })
        }

        updateItems(model?.items, handler, canSort)
        updateBottomMenu(model, handler)
    }
    /**
     * Reused buffer for search results, cleared on each search bar action; it is passed to the
     * adapter directly.
     */
    var filteredItems = arrayListOf<CatalogItemModel>()

    private lateinit var emptyView: View
    /**
     * Lazy, so the adapter is created on first use, which is inside inflate during construction.
     */
    private val adapter : CatalogItemAdapter by lazy {
        CatalogItemAdapter(
            context,
            "TableSort",
            false
        )
    }

    /**
     * Declared after the property initializers above, so filteredItems and the adapter delegate
     * already exist when inflate runs; inflate also assigns emptyView, which updateItems needs.
     */
    init {
        inflate()
    }

    fun updateItems(items: ArrayList<CatalogItemModel>?, handler: ActionHandler, canSort: Boolean) {
        // A null list changes nothing, so the previous items and visibility stay as they were. An
        // empty list swaps the RecyclerView for the empty view without updating the adapter.
        items?.let {
            if(it.isEmpty()) {
                findViewById<RecyclerView>(R.id.blockCatalogRv).visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.blockCatalogRv).visibility = View.VISIBLE
                emptyView.visibility = View.GONE
                adapter.setItems(it, handler, canSort)
            }
        }
    }
    fun setFocusViewProvider(provider: () -> View?) {
        this.setGetFocusView(provider)
    }

    /**
     * Case-insensitive substring match against the text itself or its pinyin spelling joined with
     * no separator, so typing the romanized form of Chinese text matches it. Null arguments become
     * empty, and an empty query matches every option, for example "Sales" with query "sal" or "".
     */
    fun matchesQuery(optionText: String?, text: String?): Boolean {
        val optionTextValue = optionText ?: ""
        val textValue = text ?: ""
        return optionTextValue.lowercase(java.util.Locale.getDefault()).contains(textValue.lowercase(java.util.Locale.getDefault())) ||
                Pinyin.toPinyin(optionTextValue, "")
                    .lowercase(java.util.Locale.getDefault())
                    .contains(textValue.lowercase(java.util.Locale.getDefault()))
    }
    fun getHeader(): BitableHeaderContainer {
        return findViewById(R.id.bitable_drawer_header)
    }
    fun setToggleListener(listener: View.OnClickListener) {
        // The header and the shadow wrapper forward clicks to the same listener, so tapping either
        // toggles the drawer.
        findViewById<BitableHeaderContainer>(R.id.bitable_drawer_header).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onClick(v)
            }
        })
        findViewById<FrameLayout>(R.id.compat_bg_wrapper).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                listener.onClick(v)
            }
        } )
    }

    companion object {
        // Inflates the layout and reports the inflation start time to the tracer.
        @JvmStatic
        fun inflateTimed(inflater: LayoutInflater, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The start time is taken before inflation so the tracer receives the full duration
            // together with the inflated view.
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, root, attachToRoot)
            InflateTracer.onInflated(startTime, resource, view, inflater)
            return view
        }
    }
}
