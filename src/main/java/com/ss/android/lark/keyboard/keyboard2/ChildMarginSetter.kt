/*
 * Sets a right margin of 6 dp on each visible child of a menu container, converting dp to pixels
 * with the container's context. The companion object holds the default behavior, so the interface
 * name itself can be passed as the implementation.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.view.View
import android.view.ViewGroup
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.keyboard.widget.KBMenuContainerView

interface ChildMarginSetter {
    fun setChildMargins(container: KBMenuContainerView, visibleChildViews: List<View>)

    companion object ChildMarginSetterImpl : ChildMarginSetter {

        override fun setChildMargins(
            container: KBMenuContainerView,
            visibleChildViews: List<View>
        ) {
            val marginValue = 6f
            val marginRight = UIUtils.dp2px(container.context, marginValue)

            for (view in visibleChildViews) {
                // Writing the params back through the setter makes the view request layout, so the
                // new margin takes effect.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                lp.rightMargin = marginRight
                view.layoutParams = lp
            }
        }
    }
}
