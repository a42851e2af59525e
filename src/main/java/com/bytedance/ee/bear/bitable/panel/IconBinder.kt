package com.bytedance.ee.bear.bitable.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.ee.bear.bitable.common.widgets.SyncIconImageView
import com.ss.android.lark.jxlh.R

/**
 * Puts the page's icons and texts on the bitable widgets: a resource icon as is, an icon by URL
 * through Glide (its placeholder meanwhile), and the colours of each Style.
 */
object IconBinder {
    @JvmStatic
    fun bindIcon(view: ImageView, icon: Icon?) = setIcon(view, icon)

    @JvmStatic
    fun bind(view: ImageView, icon: Icon?) = setIcon(view, icon)

    @JvmStatic
    fun setIcon(view: ImageView, icon: Icon?) {
        val res = icon?.imgRes ?: icon?.placeholderRes
        if (icon?.url.isNullOrEmpty()) Glide.with(view).clear(view)
        when {
            icon == null -> view.setImageDrawable(null)
            !icon.url.isNullOrEmpty() -> {
                val request = Glide.with(view).load(icon.url)
                (if (res != null) request.placeholder(res) else request).into(view)
            }
            res != null -> view.setImageResource(res)
            else -> view.setImageDrawable(null)
        }
    }

    /** 1 shows the icon beside its text; 2 leaves the text the room, without the icon. */
    @JvmStatic
    fun setIconStyle(view: SyncIconImageView, style: Int) {
        view.visibility = if (style == 2) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    fun getTextColor(style: Int?): Int? = when (style) {
        Style.Normal.value -> R.color.text_title
        Style.Select.value -> R.color.primary_content_default
        Style.Desc.value -> R.color.text_placeholder
        Style.Disable.value -> R.color.text_disable
        else -> null
    }

    @JvmStatic
    fun getIconTint(style: Int?): Int? = when (style) {
        Style.Normal.value -> R.color.icon_n1
        Style.Select.value -> R.color.primary_content_default
        Style.Desc.value -> R.color.text_placeholder
        Style.Disable.value -> R.color.icon_disable
        else -> null
    }
}
