/*
 * Draws one catalog row from a CatalogItemModel. bind applies everything for the item each time:
 * selection state, left text and icon style, text and icon colours, the right icon, and click
 * listeners that send Action objects to the handler. It resets state such as the colour filter
 * first, so a recycled view does not keep settings from an earlier item. setPanelStyle is called
 * separately to choose the background.
 */
package com.bytedance.ee.bear.bitable.uikit.catalog

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bytedance.ee.bear.bitable.common.widgets.SyncIconImageView
import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.bear.bitable.panel.IconBinder
import com.bytedance.ee.bear.bitable.panel.Style
import com.bytedance.ee.bear.bitable.setSelectedRecursive
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

class CatalogItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        // Width reserved for the content other than the left text
        private const val NON_LEFT_TEXT_CONTENT_WIDTH = 112
    }

    init {
        inflate(context, R.layout.bitable_catalog_item_layout, this)
        clipChildren = false
    }

    private fun setLeftIcon(icon: Icon?) {
        val iconView = findViewById<SyncIconImageView>(R.id.left_icon)
        IconBinder.setIcon(iconView, icon)
    }

    /**
     * A null resource leaves the current tint in place. The same holds for the other colour
     * setters here.
     */
    private fun setLeftIconTint(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            findViewById<SyncIconImageView>(R.id.left_icon).imageTintList =
                AppCompatResources.getColorStateList(context, colorRes)
        }
    }

    private fun setLeftTextColor(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            findViewById<TextView>(R.id.left_text).setTextColor(
                AppCompatResources.getColorStateList(context, colorRes)
            )
        }
    }

    private fun setRightIcon(icon: Icon?) {
        // The wrapper also takes the click listener, and it is hidden when the item has no right
        // icon.
        findViewById<FrameLayout>(R.id.right_icon_wrapper).isVisible = icon != null
        val iconView = findViewById<AppCompatImageView>(R.id.right_icon)
        IconBinder.setIcon(iconView, icon)
    }

    private fun setRightIconListener(onClickListener: OnClickListener?) {
        findViewById<FrameLayout>(R.id.right_icon_wrapper).setOnClickListener(onClickListener)
    }

    private fun setRightIconTint(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            findViewById<AppCompatImageView>(R.id.right_icon).imageTintList =
                AppCompatResources.getColorStateList(context, colorRes)
        }
    }

    /**
     * The white theme uses the background made for view panels; otherwise the default catalog item
     * background is used.
     */
    fun setPanelStyle(isWhite: Boolean) {
        if (isWhite) {
            findViewById<FrameLayout>(R.id.catalog_wrapper).setBackgroundResource(R.drawable.bitable_catalog_item_bg_in_view_panel)
        } else {
            findViewById<FrameLayout>(R.id.catalog_wrapper).setBackgroundResource(R.drawable.bitable_catalog_item_bg)
        }
    }

    fun setItemActivated(isActive: Boolean) {
        isActivated = isActive
    }

    /**
     * A null text returns before anything is set, so the view keeps the text and icon style it
     * already had. The text's pixel width is measured with the TextView's paint and compared with
     * the list width minus the reserved width. Example: list 1080px at density 3 gives 1080 - 336
     * = 744px of space, so a 800px text picks icon style 2 and a 600px text picks style 1. When
     * the width is 0 (not yet measured), the icon style is not changed.
     */
    private fun bindLeftText(text: String?, recyclerViewWidth: Int) {
        text ?: return
        val length = findViewById<TextView>(R.id.left_text).paint.measureText(text)
        if (recyclerViewWidth > 0) {
            val space = recyclerViewWidth - DimenUtils.dp2px(NON_LEFT_TEXT_CONTENT_WIDTH)
            val needRevertIfOutOfSpace = space - length >= 0
            IconBinder.setIconStyle(
                findViewById<SyncIconImageView>(R.id.left_icon),
                if (needRevertIfOutOfSpace) 1 else 2
            )
        }
        IconBinder.setText(findViewById<TextView>(R.id.left_text), text)
    }

    fun bind(item: CatalogItemModel, actionHandler: ActionHandler?, recyclerViewWidth: Int) {
        setSelectedRecursive(item.isSelected)
        bindLeftText(item.leftText, recyclerViewWidth)
        setLeftTextColor(IconBinder.getTextColor((if (item.isSelected) Style.Select else Style.Normal).value))
        setLeftIcon(item.leftIcon)
        // Cleared first so a recycled view does not keep the grayscale filter set for an earlier
        // unselected item.
        findViewById<SyncIconImageView>(R.id.left_icon).colorFilter = null
        // Icons without a URL are tinted, with the Select colour when selected and the Desc colour
        // otherwise. URL icons are not tinted, and they are drawn fully desaturated unless the
        // item is selected.
        if (item.leftIcon?.url.isNullOrEmpty()) {
            setLeftIconTint(IconBinder.getIconTint((if (item.isSelected) Style.Select else Style.Desc).value))
        } else if (!item.isSelected) {
            findViewById<SyncIconImageView>(R.id.left_icon).colorFilter = ColorMatrixColorFilter(
                ColorMatrix().apply { setSaturation(0f) }
            )
        }
        setRightIcon(item.rightIcon)
        // Both listeners are made again on each bind so they capture the current item. With a null
        // handler, clicks do nothing.
        setRightIconListener(RightIconClickListener(actionHandler, item))
        setOnClickListener(ItemClickListener(actionHandler, item))
    }

    private class RightIconClickListener(
        private val actionHandler: ActionHandler?,
        val model: CatalogItemModel
    ) : OnClickListener {
        override fun onClick(v: View?) {
            // Sends the item id with the right icon's own clickAction, which is null when there is
            // no right icon.
            actionHandler?.handle(Action(model.id, model.rightIcon?.clickAction))
        }
    }

    private class ItemClickListener(
        private val actionHandler: ActionHandler?,
        val model: CatalogItemModel
    ) : OnClickListener {
        override fun onClick(v: View?) {
            actionHandler?.handle(Action(model.id, model.clickAction))
        }
    }
}
