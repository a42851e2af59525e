/*
 * Shows the current table's views as a scrolling row of text tabs. bind clears the row and adds
 * one tab per model item in model order, each coloured and marked selected from its item. Each
 * tab's click sends an Action built from the item's id and click action to the given handler.
 * setLandscape only toggles the container's visibility.
 */
package com.bytedance.ee.bear.bitable.infoarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.ee.bear.bitable.infoarch.BaseLoadingContainer
import com.bytedance.ee.bear.bitable.loading.ELoadingType
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/**
 * The tabs of the current table's views: a click sends the view's action to the page. Hidden in
 * landscape, where the content takes the room.
 */
class BitableViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLoadingContainer(context, attrs) {
    override val loadingType: ELoadingType = ELoadingType.VIEW_CONTAINER
    private val tabs = LinearLayout(context)

    init {
        // The tab row sits inside a HorizontalScrollView, so when there are many views the row
        // scrolls sideways instead of squeezing the tabs.
        addView(HorizontalScrollView(context).apply { addView(tabs) })
    }

    fun bind(model: ViewContainerModel?, actionHandler: ActionHandler) {
        // Clearing first makes a rebind replace the tabs rather than add to them; a null model or
        // null items leaves the row empty.
        tabs.removeAllViews()
        model?.items?.forEach { item ->
            tabs.addView(TextView(context).apply {
                text = item.leftText
                gravity = Gravity.CENTER
                val padding = DimenUtils.dp2px(12f)
                // Vertical padding is half the horizontal padding: 12dp at the sides and 6dp at
                // the top and bottom.
                setPadding(padding, padding / 2, padding, padding / 2)
                isSelected = item.isSelected
                setTextColor(ContextCompat.getColor(context, if (item.isSelected) R.color.text_title else R.color.text_caption))
                setOnClickListener { actionHandler.onAction(Action(item.id, item.clickAction)) }
            })
        }
    }

    fun setLandscape(landscape: Boolean) {
        visibility = if (landscape) GONE else VISIBLE
    }
}
