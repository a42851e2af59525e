/*
 * Shows a list of add-tab items and picks one of three item binders by the item's class. Each tap
 * goes to the page's ViewDependency. setData replaces the whole list and redraws it. View types
 * map one to one to entries of the binder map, so creating and binding a holder both look up the
 * binder by type.
 */
package com.ss.android.lark.tab.space.tab.add.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.tab.space.tab.add.common.AddSpaceItemBinder
import com.ss.android.lark.tab.space.tab.add.common.ItemBinder
import com.ss.android.lark.tab.space.tab.add.common.UrlRecognizedItemBinder
import com.ss.android.lark.tab.space.tab.add.common.UrlUnRecognizedItemBinder
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.SpaceSelectViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlUnRecognizedViewData

/** The items of the add-tab page: documents, or the link typed; tapping one picks it. */
class AddTabListAdapter(context: Context, private val viewDependency: AddTabListView.ViewDependency) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<AddTabBaseViewData<*>>()
    /**
     * Keys are the TYPE_ constants that getItemViewType returns.
     */
    private val binders: Map<Int, ItemBinder<*, *>> = mapOf(
        TYPE_SPACE to AddSpaceItemBinder(context, object : ItemBinder.ItemClickListener<SpaceSelectViewData> {
            override fun onItemClick(data: SpaceSelectViewData) = viewDependency.onSpaceSelected(data)
        }, false),
        TYPE_URL_RECOGNIZED to UrlRecognizedItemBinder(context, object : ItemBinder.ItemClickListener<UrlRecognizedViewData> {
            override fun onItemClick(data: UrlRecognizedViewData) = viewDependency.onUrlRecognized(data)
        }),
        TYPE_URL_UNRECOGNIZED to UrlUnRecognizedItemBinder(context, object : ItemBinder.ItemClickListener<UrlUnRecognizedViewData> {
            override fun onItemClick(data: UrlUnRecognizedViewData) = viewDependency.onUrlUnRecognized(data)
        })
    )

    fun setData(list: List<AddTabBaseViewData<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

    /**
     * Any item that is not a link, such as a SpaceSelectViewData, is drawn as a document.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UrlRecognizedViewData -> TYPE_URL_RECOGNIZED
        is UrlUnRecognizedViewData -> TYPE_URL_UNRECOGNIZED
        else -> TYPE_SPACE
    }

    /**
     * requireNotNull throws IllegalArgumentException for a type with no binder; all three types in
     * use have one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(binders[viewType]).createViewHolder(parent)

    /**
     * The type is worked out again from the position, so it matches the type the holder was
     * created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        requireNotNull(binders[getItemViewType(position)]).bindViewHolder(holder, items[position])
    }

    /**
     * These values only need to be distinct, because they key the binder map.
     */
    companion object {
        const val TYPE_SPACE = 0
        const val TYPE_URL_RECOGNIZED = 1
        const val TYPE_URL_UNRECOGNIZED = 2
    }
}
