package com.bytedance.ee.bear.bitable.infoarch.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.bytedance.ee.bear.bitable.infoarch.BaseLoadingContainer
import com.bytedance.ee.bear.bitable.loading.ELoadingType
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.bear.bitable.uikit.simpleitem.MenuItemView
import com.bytedance.ee.util.ui.DimenUtils

/**
 * The bitable page's toolbar: a row of its items, each sending its click action to the page; its
 * items are disabled while the document can't be edited, and it lifts once the header collapses.
 */
class BitableToolbarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLoadingContainer(context, attrs) {
    override val loadingType: ELoadingType = ELoadingType.VIEW_CONTAINER
    private val row = LinearLayout(context)
    private var editable = true

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(model: ToolbarContainerModel?, handler: ActionHandler) {
        row.removeAllViews()
        model?.items?.forEach { item ->
            row.addView(MenuItemView(context).apply {
                bind(item, handler)
                isEnabled = editable
            }, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setEditable(canEdit: Boolean) {
        editable = canEdit
        for (i in 0 until row.childCount) row.getChildAt(i).isEnabled = canEdit
    }

    fun onOffsetChanged(offset: Int, anchor: View) {
        elevation = if (offset > 0 && offset >= anchor.top) DimenUtils.dp2px(2f).toFloat() else 0f
    }
}
