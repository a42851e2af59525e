/*
 * Binds each BitablePanelItem into a shared item view, mapping null flags to false and picking a
 * left-icon path: if the item's icon holds a valid gif, it is loaded into the holder's image view,
 * otherwise it is set as a plain icon. Colours come from style codes, with a missing icon style
 * falling back to the row's text style. Text edits and clicks go to itemCallback with the item id,
 * so the host must set itemCallback and lifecycle before rows are bound.
 */
package com.bytedance.ee.bear.bitable.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bytedance.ee.bear.bitable.common.widgets.group.MultiItemGroupView
import com.bytedance.ee.bear.bitable.common.widgets.item.SearchCallback

class BitablePanelGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MultiItemGroupView<BitablePanelItem>(context, attrs, defStyleAttr) {

    /**
     * Calls go through a safe call, so events from rows are dropped while this is null.
     */
    var itemCallback: ItemCallback? = null
    /**
     * Handed to the gif loader on each bind; it may still be null then.
     */
    var lifecycle: Lifecycle? = null

    override fun bindItem(holder: MultiItemGroupView<BitablePanelItem>.ItemAdapter.ItemViewHolder, item: BitablePanelItem) {
        val itemView = holder.commonItemView()

        // can be edit
        itemView.setEditable(item.editable ?: false)

        // enable
        itemView.isClickable = item.enable ?: false

        // check
        itemView.setSelect(item.checkbox?.value)

        itemView.setLeftText(item.leftText)
        itemView.setLeftTextColor(getTextColorByStyle(item.leftStyle))
        itemView.setPlaceholder(item.placeholder)

        // an animated left icon is loaded into the holder's image view
        if (isValidGif(item.leftIcon?.gif)) {
            // setLeftIcon is skipped on this path; the tint and tag lines below still run.
            holder.imageView().loadGif(item.leftIcon?.gif, itemView.context, lifecycle)
        } else {
            itemView.setLeftIcon(item.leftIcon)
        }
        // Example: leftIconStyle null and leftStyle 1 means style 1 picks the icon tint.
        itemView.setLeftIconTint(getColorByStyle(item.leftIconStyle ?: item.leftStyle))

        itemView.setLeftIconTag(item.leftIconTag)
        itemView.setLeftIconTagTint(getColorByStyle(item.leftIconStyle ?: item.leftStyle))
        itemView.setTagText(item.tagText)

        itemView.setRightText(item.rightText)
        itemView.setRightTextColor(getColorByStyle(item.rightStyle))

        itemView.setRightIcon(item.rightIcon)
        itemView.setRightIconTint(getColorByStyle(item.rightIconStyle ?: item.rightStyle))

        itemView.setDesc(item.desc)

        // disable
        itemView.setDisabled(item.enable ?: false && item.leftStyle == Style.Disable.value)

        itemView.applyLayout()

        // A new callback is set on every bind, so a reused holder reports the item it holds now.
        itemView.setCallback(object : SearchCallback {
            override fun onTextChanged(s: CharSequence) {
                // A null id is sent as an empty string.
                itemCallback?.onItemTextChanged(item.id ?: "", s)
            }

            override fun onClick(view: View) {
                itemCallback?.onItemClick(item.id ?: "")
            }
        })
    }
}
