/*
 * Shows one summary item as a horizontal row: its text, with a long-press selection menu, and for
 * checkbox items a checkable box plus a tap on the text that reports the item's start time.
 * bindData is the entry point. It sets up the checkbox container and routes taps through
 * setCheckState and onCheck, then attaches a SelectableTextHelper and sets the text and click
 * handling by content type. Child views are looked up through childViewCache, so repeated bindings
 * reuse the same references. The view mode from MenuDependency decides both which menu entries
 * show and which selection mode the helper uses.
 */
package com.ss.android.lark.mm.module.detail.summary.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mm.log.AppLogger
import com.ss.android.lark.mm.module.detail.summary.model.ContentType
import com.ss.android.lark.mm.module.detail.summary.model.MmSummaryContent
import com.ss.android.lark.mm.statistics.hitpoint.HitPointEvent
import com.ss.android.lark.mm.statistics.hitpoint.HitPointUtils
import com.ss.android.lark.mm.utils.VibrateHelper
import com.ss.android.lark.mm.utils.ktextensions.expandTouchDelegate
import com.ss.android.lark.mm.utils.ktextensions.setDebounceOnClickListener
import com.ss.android.lark.mm.widget.LineHeightTextView
import com.ss.android.lark.mm.widget.drawable.CheckBoxDrawableFactory
import com.ss.android.lark.mm.widget.selectable.SelectableTextHelper
import com.ss.android.lark.mm.widget.selectable.SelectableTextHelper.Mode
import com.ss.android.lark.mm.widget.selectable.SelectableTextHelper.SelectionModeProvider
import com.ss.android.lark.mm.widget.selectable.SelectionListener

class MmSummaryContentView : LinearLayout {

    companion object {
        private const val TAG = "MmSummaryContentView"

        @JvmStatic
        fun inflateLayout(layoutInflater: LayoutInflater, layout: Int, root: ViewGroup?): View {
            // The start time is taken before inflating and passed with the result to
            // InflateTracer. With a non-null root, inflate attaches the layout to root and returns
            // root itself.
            val startTime = System.currentTimeMillis()
            return layoutInflater.inflate(layout, root).also {
                InflateTracer.traceInflate(startTime, layout, it, layoutInflater)
            }
        }
    }

    private val childViewCache = mutableMapOf<Int, View>()
    /**
     * The return inside getOrPut leaves findCachedView before anything is stored, so a missing id
     * yields null and is looked up again on the next call instead of being cached.
     */
    private fun findCachedView(resId: Int): View? {
        return childViewCache.getOrPut(resId) { findViewById<View>(resId) ?: return null }
    }

    private val highlightColor = UDColorUtils.getColor(context, R.color.ud_B500_20)
    private val selectionColor = Color.parseColor("#0071E8")
    /**
     * The menu view is inflated once per row with no parent and shared by every attachContextMenu
     * call.
     */
    private val contextMenuView = inflateLayout(LayoutInflater.from(context), R.layout.mm_layout_menu_windows, null)
    /**
     * Cursor handle size, passed to the helper as dp.
     */
    private val selectionRadius = 20f

    /**
     * Callbacks supplied by the caller. The view mode "default" hides the view-origin-text entry
     * and selects Mode.NORMAL; any other value shows it and selects Mode.SUMMARY_TRANSLATE.
     */
    interface MenuDependency {
        fun onHelperReady(helper: SelectableTextHelper)
        fun onCopyText(text: String)
        fun onOriginTextClick(text: String)
        fun getViewMode(): String
    }

    /**
     * Because contextMenuView is shared, each call replaces its click listeners with ones that
     * capture the latest view and contentId. Copy reads view.text when clicked, not when attached.
     */
    private fun attachContextMenu(view: TextView, contentId: String, menuDependency: MenuDependency) {
        contextMenuView.apply {
            // 隐藏评论入口
            findViewById<View>(R.id.tv_comment)?.visibility = View.GONE
            if (menuDependency.getViewMode() == "default") {
                findViewById<View>(R.id.divider)?.visibility = View.GONE
                findViewById<View>(R.id.tv_view_origin_text)?.visibility = View.GONE
            } else {
                findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
                findViewById<View>(R.id.tv_view_origin_text)?.visibility = View.VISIBLE
            }

            findViewById<View>(R.id.tv_copy)?.setDebounceOnClickListener {
                AppLogger.info(TAG, "copy")
                menuDependency.onCopyText(view.text.toString())
            }
            findViewById<View>(R.id.tv_view_origin_text)?.setDebounceOnClickListener {
                AppLogger.info(TAG, "view origin text")
                menuDependency.onOriginTextClick(contentId)
            }
        }

        // build() is handled as nullable, so the mode provider and listener are set only when a
        // helper is returned. The listener receives the helper itself so it can pass it on later.
        SelectableTextHelper.Builder(view, contextMenuView)
            .setSelectedColor(highlightColor)
            .setCursorHandleSizeInDp(selectionRadius)
            .setCursorHandleColor(selectionColor)
            .build().apply {
                this?.setSelectionModeProvider(SummaryModeProvider(menuDependency))
            }.also { it?.setSelectionListener(SummarySelectionCallbacks(menuDependency, it)) }
    }

    /**
     * getViewMode is queried on every get(), so the mode follows the dependency's current value at
     * selection time, not at bind time.
     */
    class SummaryModeProvider(private val menuDependency: MenuDependency) : SelectionModeProvider {
        override fun get(): Mode {
            return if (menuDependency.getViewMode() == "default") {
                Mode.NORMAL
            } else {
                Mode.SUMMARY_TRANSLATE
            }
        }
    }

    class SummarySelectionCallbacks(
        private val menuDependency: MenuDependency,
        private val helper: SelectableTextHelper
    ) : SelectionListener {
        override fun onSelectionChanged(text: CharSequence) {
        }

        /**
         * Hands the helper to the caller only once a selection is attached.
         */
        override fun onSelectionAttached() {
            menuDependency.onHelperReady(helper)
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    /**
     * Every shorter constructor delegates here, so initView runs once whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        // The layout is inflated directly into this row, and 8dp of top padding spaces consecutive
        // rows.
        inflateLayout(LayoutInflater.from(context), R.layout.mm_view_summary_content, this)
        orientation = HORIZONTAL
        setPadding(0, UIUtils.dp2px(context, 8f), 0, 0)
    }

    fun bindData(
        content: MmSummaryContent,
        contentType: ContentType,
        canCheck: Boolean,
        onCheck: ((String, Boolean) -> Unit)?,
        menuDependency: MenuDependency,
        onTimeClick: ((Long) -> Unit)?
    ) {
        // Each branch sets visibility, enabled state, listeners and padding explicitly, so binding
        // again with another type leaves no state from the earlier binding.
        if (contentType == ContentType.Checkbox) {
            // CheckBox 样式与交互
            (findCachedView(R.id.ivCheck) as FrameLayout).visibility = View.VISIBLE
            (findCachedView(R.id.ivCheck) as FrameLayout).background = CheckBoxDrawableFactory.generate()
            (findCachedView(R.id.ivCheck) as FrameLayout).expandTouchDelegate(UIUtils.dp2px(context, 8.0f))

            // A null checked value is shown as unchecked.
            setCheckState(content.checked ?: false)

            AppLogger.info(TAG, "canCheck: $canCheck")
            // When checking is not allowed, the box stays visible with its current state but
            // ignores taps.
            if (canCheck) {
                (findCachedView(R.id.ivCheck) as FrameLayout).isEnabled = true
                (findCachedView(R.id.ivCheck) as FrameLayout).setDebounceOnClickListener {
                    AppLogger.info(TAG, "summary ivCheck clicked through checkBox")
                    // Inverts the current selection, so an unchecked box becomes checked. onCheck
                    // then receives the new state, with a null content_id sent as "".
                    setCheckState(!(findCachedView(R.id.ivCheck) as FrameLayout).isSelected)

                    VibrateHelper(context).oneShot(20)
                    onCheck?.invoke(content.content_id ?: "", (findCachedView(R.id.ivCheck) as FrameLayout).isSelected)
                }
            } else {
                (findCachedView(R.id.ivCheck) as FrameLayout).isEnabled = false
            }
        } else {
            (findCachedView(R.id.ivCheck) as FrameLayout).visibility = View.GONE
            // Clears the row's own click listener; the hidden box keeps whatever listener it had.
            setOnClickListener(null)
        }

        attachContextMenu(findCachedView(R.id.tvContent) as LineHeightTextView, content.content_id ?: "", menuDependency)
        // _spanDataContent takes priority over plain data, but only when data itself is non-null.
        content.data?.let {
            if (content._spanDataContent != null) {
                (findCachedView(R.id.tvContent) as LineHeightTextView).text = content._spanDataContent
            } else {
                (findCachedView(R.id.tvContent) as LineHeightTextView).text = it
            }
        }

        // 待办事项点击时回调其开始时间
        if (contentType == ContentType.Checkbox) {
            // 8dp of left padding separates the text from the box.
            findCachedView(R.id.tvContent)?.setPadding(UIUtils.dp2px(context, 8.0f), 0, 0, 0)
            findCachedView(R.id.tvContent)?.setOnClickListener {
                HitPointUtils.sendEvent(
                    context, "vc_minutes_detail_click", HitPointEvent.builder()
                        .click("todo")
                        .target("none")
                        .build(),
                )
                // A missing start_time is reported as 0.
                onTimeClick?.invoke(content.start_time ?: 0)
            }
        } else {
            findCachedView(R.id.tvContent)?.setPadding(0, 0, 0, 0)
            findCachedView(R.id.tvContent)?.setOnClickListener(null)
        }
    }

    /**
     * The container's selected state holds the checked value, and the inner tick image is shown
     * only while it is checked.
     */
    fun setCheckState(isChecked: Boolean) {
        (findCachedView(R.id.ivCheck) as FrameLayout).isSelected = isChecked
        (findCachedView(R.id.checkboxIV) as AppCompatImageView).visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
