/*
 * Supplies the views for a MagicIndicator tab bar built on TabAdapterBase: one TabTextView per
 * TabInfo2 and a RoundedIndicatorView under them. Each tab view takes its title from tabInfoList
 * by position. It also gets a TabClickListener that calls the adapter's onTabClick with that
 * position. The indicator pins its line to a fixed width around the midpoint of the current
 * position data and draws it as a rounded rectangle. Every overridden method first offers its call
 * to PatchProxy.proxy and returns early, or with the proxy's result, when isSupported is set.
 */
package com.bytedance.ee.bear.lark.sidebar

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.homepage.adapter.TabAdapterBase
import com.bytedance.ee.bear.list.homepage.tab.TabInfo2
import com.bytedance.ee.bear.widgets.TextTabView
import com.bytedance.ee.bear.widgets.indicator.IndicatorView
import com.bytedance.ee.util.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.ss.android.lark.jxlh.R
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * tabInfoList is read here again for tab titles, so any position given to a(context, position)
 * must index into it.
 */
class TabIndicatorAdapter(
    private val context: Context?,
    private val magicIndicator: MagicIndicator?,
    private val tabInfoList: List<TabInfo2>,
    private val listener: TabAdapterBase.TabChangeListener
) : TabAdapterBase(context, magicIndicator, tabInfoList, listener) {
    /**
     * Lets the base class update its line first, then overrides the horizontal extent and draws
     * the line with rounded corners.
     */
    class RoundedIndicatorView(context: Context) : IndicatorView(context) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21125)
            }
        }


        /**
         * After super.a has updated lineRect, only left and right are replaced, so the line's
         * vertical placement stays as the base class set it.
         */
        override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(position, positionOffset, positionOffsetPixels), this, changeQuickRedirect, false, 41538).isSupported) {
                return
            }
            super.a(position, positionOffset, positionOffsetPixels)
            // With no position data there is nothing to centre on, and the rectangle keeps what
            // super.a set.
            if (positionDataList != null && !positionDataList.isEmpty()) {
                val current = net.lucode.hackware.magicindicator.a_2.a(positionDataList, position)
                // Keep the line a fixed width, centred under the tab's content
                val xOffset: Int = (current.e + current.g) / 2
                lineRect.left = (xOffset - DimenUtils.dp2px(10)).toFloat()
                lineRect.right = (xOffset + DimenUtils.dp2px(10)).toFloat()
                // The rectangle changed outside of drawing, so a redraw is requested.
                invalidate()
            }
        }

        /**
         * Draws only the rounded rectangle, using roundRadius for both corner radii, and never
         * calls super.onDraw; a null canvas draws nothing.
         */
        override fun onDraw(canvas: Canvas?) {
            if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 41539).isSupported) {
                return
            }
            if (canvas != null) {
                canvas.drawRoundRect(lineRect, roundRadius.toFloat(), roundRadius.toFloat(), paint)
            }
        }

    }

    /**
     * Returns null without a context. Otherwise the setters give line height, x offset and corner
     * radius as dp converted to pixels.
     */
    public override fun a(context: Context?): net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41548)
        if (result.isSupported) {
            return result.result as net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2?
        }
        if (context == null) {
            return null
        }
        val indicator = RoundedIndicatorView(context)
        indicator.mode = 1
        // The colour falls back to 0 if resources are null.
        indicator.setColors(context.resources?.getColor(R.color.primary_fill_default) ?: 0)
        (indicator as? IndicatorView)?.setLineHeight(DimenUtils.dp2px(3))
        (indicator as? IndicatorView)?.setXOffset(DimenUtils.dp2px(3))
        (indicator as? IndicatorView)?.setRoundRadius(DimenUtils.dp2px(4))
        return indicator
    }

    /**
     * Colour for the selected tab text, or 0 when context or resources are null; the next method
     * does the same for unselected text.
     */
    public override fun getSelectedTextColor(context: Context?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41545)
        if (result.isSupported) {
            return result.result as Int
        }
        return context?.resources?.getColor(R.color.text_title) ?: 0
    }

    public override fun getNormalTextColor(context: Context?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 41546)
        if (result.isSupported) {
            return result.result as Int
        }
        return context?.resources?.getColor(R.color.text_placeholder) ?: 0
    }

    /**
     * position must lie within tabInfoList, or the title lookup throws IndexOutOfBoundsException.
     */
    public override fun a(context: Context?, position: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, position), this, changeQuickRedirect, false, 41547)
        if (result.isSupported) {
            return result.result as net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2?
        }
        if (context == null) {
            return null
        }
        // The colours come through the overridable getters, so a subclass or a proxied getter
        // changes them here too.
        val selectedColor = getSelectedTextColor(context)
        val defaultColor = getNormalTextColor(context)
        val title: String = context.getString(tabInfoList[position].titleResId)
        // Each tab gets its own TabClickListener holding this adapter and the position.
        val tabView = TabTextView(context, selectedColor, defaultColor, title, TabClickListener(this, position))
        // Single line only. The text is 17dp, with 17dp horizontal padding and no vertical padding.
        tabView.maxLines = 1
        (tabView as? TextView)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F)
        (tabView as? TextView)?.setPadding(
            DimenUtils.dp2px(17),
            0,
            DimenUtils.dp2px(17),
            0
        )
        return tabView
    }

    /**
     * Keeps ownerContext so the typeface can be resolved each time the tab changes state.
     */
    class TabTextView(private val ownerContext: Context, selectedColor: Int, defaultColor: Int, title: String, listener: TabClickListener)
        : TextTabView(ownerContext, selectedColor, defaultColor, title, listener) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21126)
            }
        }

        /**
         * After the base handling, this sets the typeface resolved with 1, while b sets the one
         * resolved with 0, so the text switches typeface between the two calls.
         */
        override fun a(pos: Int, positionOffsetPixels: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(pos, positionOffsetPixels), this, changeQuickRedirect, false, 41543).isSupported) {
                return
            }
            super.a(pos, positionOffsetPixels)
            typeface = DesignTypefaceUtils.TypefaceResolver.getTypeface(ownerContext, 1)
        }

        override fun b(pos: Int, positionOffsetPixels: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(pos, positionOffsetPixels), this, changeQuickRedirect, false, 41542).isSupported) {
                return
            }
            super.b(pos, positionOffsetPixels)
            typeface = DesignTypefaceUtils.TypefaceResolver.getTypeface(ownerContext, 0)
        }
    }

    /**
     * Holds the adapter and a fixed index, so a click reports the position the tab was created
     * for.
     */
    class TabClickListener(
        private val adapter: TabIndicatorAdapter,
        private val index: Int
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(21127)
            }
        }

        override fun onClick(v: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 41544).isSupported) {
                return
            }
            adapter.onTabClick(index)
        }

    }

    /**
     * Hook that the adapter's own methods pass to PatchProxy.proxy.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(21124)
        }
    }


}
