package com.bytedance.ee.bear.bitable.common.widgets.group

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.bitable.common.widgets.GifImageView
import com.bytedance.ee.bear.bitable.common.widgets.item.CommonItemView
import com.bytedance.ee.bear.bitable.panel.IconBinder

/**
 * A list of items in groups: the items of one group (by groupId, in the order groups first appear)
 * follow each other, each shown on a CommonItemView that the subclass binds.
 */
abstract class MultiItemGroupView<T : GroupMultiItemModel> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter = ItemAdapter()

    init {
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
    }

    fun setItems(items: List<T>?) {
        adapter.items = items.orEmpty().groupBy { it.groupId }.values.flatten()
        adapter.notifyDataSetChanged()
    }

    abstract fun bindItem(holder: ItemAdapter.ItemViewHolder, item: T)

    /** The text colour (resource) of a Style value; null leaves the view's own. */
    fun getTextColorByStyle(style: Int?): Int? = IconBinder.getTextColor(style)

    /** The icon tint (resource) of a Style value; null leaves the view's own. */
    fun getColorByStyle(style: Int?): Int? = IconBinder.getIconTint(style)

    /** A GIF resource to show instead of the static icon. */
    fun isValidGif(gif: Int?): Boolean = gif != null && gif != 0

    inner class ItemAdapter : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        var items: List<T> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(CommonItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = bindItem(holder, items[position])

        inner class ItemViewHolder(private val view: CommonItemView) : RecyclerView.ViewHolder(view) {
            fun commonItemView(): CommonItemView = view

            fun imageView(): GifImageView = view.leftIconView
        }
    }
}
