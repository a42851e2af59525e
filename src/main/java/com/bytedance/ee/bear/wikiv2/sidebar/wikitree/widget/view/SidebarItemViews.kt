package com.bytedance.ee.bear.wikiv2.sidebar.wikitree.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemDirView
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.WikItemLeafView
import com.bytedance.ee.util.ui.DimenUtils
import com.ss.android.lark.jxlh.R

/** The sidebar's rows of the wiki tree, one class per row kind. */

/** A root of the sidebar's tree; its create button (hidden until shown) adds a child. */
open class SidebarItemRootView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WikItemDirView(context, attrs, defStyleAttr, defStyleRes) {
    private val createButton = ImageView(context)

    init {
        createButton.setImageResource(R.drawable.ud_icon_addexpand_outlined)
        createButton.visibility = View.GONE
        mTrailingView.addView(createButton, DimenUtils.dp2px(20), DimenUtils.dp2px(20))
    }

    override fun reset() {
        super.reset()
        setCreateButtonVisible(false)
    }

    fun setCreateButtonVisible(visible: Boolean) {
        createButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnAddClickListener(listener: View.OnClickListener?) {
        createButton.setOnClickListener(listener)
    }
}

class SidebarItemSpaceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WikItemDirView(context, attrs)

class SidebarItemDirView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WikItemDirView(context, attrs)

class SidebarItemDocumentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WikItemLeafView(context, attrs)

class SidebarItemLeafView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WikItemLeafView(context, attrs)

/** The row a sidebar tree shows where a node has no children. */
class SidebarItemNoneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WikItemLeafView(context, attrs)
