/*
 * Shows a header with a left icon, a table icon, a main title with optional tag badges, and a
 * subtitle, all inflated into this container at construction. setData binds the icons and passes
 * the titles to setters that reset each title to its largest size and post a measurement. That
 * measurement steps down through a size list until the text fits on one line of the title
 * container's measured width. Tag items are built once, toggled by key and redrawn as one tag
 * drawable on the title wrapper. Views are found through findCachedView, and most methods first
 * offer the call to PatchProxy.proxy.
 */
package com.bytedance.ee.bear.bitable.infoarch.header

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.common.setViewAlpha
import com.bytedance.ee.bear.bitable.infoarch.BaseLoadingContainer
import com.bytedance.ee.bear.bitable.loading.ELoadingType
import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.bear.bitable.panel.IconBinder
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.dpToPx
import com.bytedance.ee.util.ui.UIUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.tag.UDTagsDrawable
import com.ss.android.lark.docs.icon.IconLoader
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.integrator.lancet.InflateTracker
import com.ss.android.lark.jxlh.R

/**
 * Bitable 头部容器View
 */
class BitableHeaderContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLoadingContainer(context, attrs, defStyleAttr) {

    override val loadingType: ELoadingType
        get() = ELoadingType.HEADER
    /**
     * Maps a view id to the view found for it; only non-null lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the template item first and the external item second, and updateTitleTags adds enabled
     * tags in this order.
     */
    private val tagItems = mutableListOf<TagItem>()

    companion object {
        init {
            Covode.recordClassIndex(13089)
        }

        private const val TAG = "BitableHeaderContainer"

        // 用于计算标题文本框大小，注意排序
        private val titleSizes = listOf(17f, 16f, 15f, 14f)
        // Like titleSizes, these run from largest to smallest: index 0 is the starting size, and
        // each recursion in measureLineCount moves one step smaller.
        private val subTitleSizes = listOf(14f, 13f, 12f)

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Inflates the layout and passes the time taken before inflation, the layout id, the view
        // and the inflater to InflateTracker.record; attachToRoot is handed to the proxy as byte 1
        // or 0.
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(inflater, layoutId, parent, if (attachToRoot) 1.toByte() else 0.toByte()),
                null, patchRedirect, true, 19399
            )
            if (result.isSupported) {
                return result.result as View
            }
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(layoutId, parent, attachToRoot)
            InflateTracker.record(startTime, layoutId, view, inflater)
            return view
        }
    }

    /**
     * Lays out the view's current text with its paint, spacing, padding, break and hyphenation
     * settings at the given width, capped at two lines, so lineCount is at most 2.
     */
    private fun createStaticLayout(view: TextView, width: Int): StaticLayout {
        val patch = PatchProxy.proxy(arrayOf(view, width), this, patchRedirect, false, 19408)
        val layout = if (patch.isSupported) {
            patch.result as StaticLayout
        } else {
            StaticLayout.Builder.obtain(view.text, 0, view.text?.length ?: 0, view.paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
                .setIncludePad(view.includeFontPadding)
                .setBreakStrategy(view.breakStrategy)
                .setHyphenationFrequency(view.hyphenationFrequency)
                .setMaxLines(2).apply {
                    // Justification mode exists only from API 26, so it is copied only there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        setJustificationMode(view.justificationMode)
                    }
                    // Ellipsizing is applied only when the view has both an ellipsize mode and a
                    // key listener.
                    if (view.ellipsize != null && view.keyListener != null) {
                        setEllipsize(view.getEllipsize())
                        setEllipsizedWidth(width)
                    }
                }.build()
        }
        return layout
    }

    /**
     * Used below API 23, where StaticLayout.Builder is unavailable; this constructor sets no line
     * cap, so lineCount may exceed 2.
     */
    private fun createLegacyLayout(view: TextView, width: Int): StaticLayout {
        val patch = PatchProxy.proxy(arrayOf(view, width), this, patchRedirect, false, 19406)
        val layout = if (patch.isSupported) {
            patch.result as StaticLayout
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                view.text, 0, view.text?.length ?: 0, view.paint, width,
                Layout.Alignment.ALIGN_NORMAL, view.lineSpacingMultiplier, view.lineSpacingExtra,
                view.includeFontPadding, view.ellipsize, width
            )
        }
        return layout
    }

    /**
     * The layout is attached to this container so findCachedView can find its children. Tags are
     * created disabled and updateTitleTags is not run here, so no tag shows until a tag setter is
     * called.
     */
    init {
        inflateView(LayoutInflater.from(context), R.layout.bitable_header_container_layout, this, true)
        this.setViewAlpha(0.97f)
        setupTagItems()

    }

    /**
     * 计算标题需要占用多少行，超过一行时依次换用更小的字号
     * @param view 标题TextView
     * @param index 当前使用的字号下标
     * @param sizeArr 字号列表
     */
    fun measureLineCount(view: TextView, index: Int, sizeArr: List<Float>): Int {
        // Recurses with the next smaller size while the text wraps, leaving the view at the last
        // size tried. Example with titleSizes 17, 16, 15, 14: two lines at 17 sets 16 and
        // re-measures; one line at 16 returns 1 and keeps 16. Still wrapping at 14, the last
        // index, returns that line count.
        val patch = PatchProxy.proxy(arrayOf(view, index, sizeArr), this, patchRedirect, false, 19413)
        if (patch.isSupported) {
            return patch.result as Int
        }
        val maxWidth: Int = titleAvaliableWidth
        // A zero width means the title container is not measured yet; 0 is returned and the size
        // stays unchanged.
        if (maxWidth == 0) return 0
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            createStaticLayout(view, maxWidth)
        } else {
            createLegacyLayout(view, maxWidth)
        }

        // At the last index no smaller size remains, so the count is returned even if the text
        // still wraps.
        if (index >= sizeArr.size - 1) {
            return layout.lineCount
        }
        return if (layout.lineCount > 1) {
            val i = index + 1
            view.textSize = sizeArr[i]
            measureLineCount(view, i, sizeArr)
        } else {
            layout.lineCount
        }
    }

    /**
     * Reads the measured width of the titleContainerCL layout, not of the title TextView itself.
     */
    private val titleAvaliableWidth: Int
        get() {
            val patch = PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19411)
            return if (patch.isSupported) {
                patch.result as Int
            } else (findCachedView(R.id.titleContainerCL) as ConstraintLayout).measuredWidth
        }

    /**
     * Re-applies the texts now shown, which resets both titles to their largest sizes and reruns
     * the posted measurement.
     */
    fun refreshTitleText() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19410).isSupported) {
            return
        }
        (findCachedView(R.id.main_title) as TextView).text?.let { setMainTitle(it.toString()) }
        (findCachedView(R.id.sub_title) as TextView).text?.let { setSubTitle(it.toString()) }
    }

    /**
     * With null data or an icon whose url is null or empty, a new Icon using the purple_base
     * drawable is bound. Otherwise the given icon is bound with purple_base set as its
     * placeholder, changing that icon object. tableIcon is bound as given, even when null.
     */
    fun setData(data: HeaderContainerModel?) {
        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 19412).isSupported) {
            return
        }
        val icon: Icon?
        if (TextUtils.isEmpty(data?.icon?.url)) {
            icon = Icon()
            icon.imgRes = R.drawable.purple_base
        } else {
            icon = data?.icon
            icon?.placeholderRes = R.drawable.purple_base
        }
        IconBinder.bind(findCachedView(R.id.left_icon) as AppCompatImageView, icon)
        IconBinder.bind(findCachedView(R.id.table_icon) as AppCompatImageView, data?.tableIcon)
        setMainTitle(data?.mainTitle)
        setSubTitle(data?.subTitle)
    }

    private fun setIcon(iconMeta: String) {
        if (PatchProxy.proxy(arrayOf(iconMeta), this, patchRedirect, false, 19402).isSupported) {
            return
        }
        val imgView = findCachedView(R.id.left_icon) as AppCompatImageView
        IconLoader.load(imgView, "base", DocIconType.Companion.defaultType(), iconMeta, IconShape.SQUARE, null)
    }

    /**
     * Resetting to titleSizes[0] first lets a title that shrank earlier grow back when the new
     * text is shorter.
     */
    private fun setMainTitle(str: String?) {
        if (PatchProxy.proxy(arrayOf(str), this, patchRedirect, false, 19404).isSupported) {
            return
        }
        (findCachedView(R.id.main_title) as TextView).text = str
        (findCachedView(R.id.main_title) as TextView).textSize = titleSizes[0]
        // Posting defers measuring until after a layout pass, when the container has a measured
        // width; measured earlier, measureLineCount would return 0 and leave the size at 17.
        this.post {
            if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19396).isSupported) {
                return@post
            }
            val lines = measureLineCount(findCachedView(R.id.main_title) as TextView, 0, titleSizes)
            val titleView = findCachedView(R.id.main_title) as TextView
            (titleView.layoutParams as? LinearLayout.LayoutParams)?.run {
                // A title still spanning two or more lines at its final size gets a 4dp bottom
                // margin; a one-line title gets none.
                bottomMargin = (if (lines > 1) 4 else 0).dpToPx()
                titleView.layoutParams = this
            }
            (findCachedView(R.id.main_title_wrapper) as TextViewTagLayout).requestLayout()
        }
    }

    /**
     * Follows the same reset-then-post flow as setMainTitle with subTitleSizes 14, 13, 12, but
     * ignores the line count and leaves margins unchanged.
     */
    private fun setSubTitle(value: String?) {
        if (PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 19405).isSupported) {
            return
        }
        (findCachedView(R.id.sub_title) as TextView).text = value
        (findCachedView(R.id.sub_title) as TextView).textSize = subTitleSizes[0]
        this.post {
            if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19397).isSupported) {
                return@post
            }
            measureLineCount(findCachedView(R.id.sub_title) as TextView, 0, subTitleSizes)
        }
    }

    /**
     * Items are matched by key with TextUtils.equals, and the whole tag drawable is rebuilt even
     * when the value is unchanged.
     */
    fun setTitleExternalTagEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (enabled) 1.toByte() else 0.toByte()), this, patchRedirect, false, 19401).isSupported) {
            return
        }
        Logger.info(TAG, "setTitleExternalTagEnabled:$enabled");
        tagItems.forEach { if (TextUtils.equals(it.key, "external")) it.enabled = enabled }
        updateTitleTags()
    }

    fun setTitleTemplateTagEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (enabled) 1.toByte() else 0.toByte()), this, patchRedirect, false, 19409).isSupported) {
            return
        }
        Logger.info(TAG, "setTitleTemplateTagEnabled:$enabled");
        tagItems.forEach { if (TextUtils.equals(it.key, "template")) it.enabled = enabled }
        updateTitleTags()
    }

    /**
     * Builds a new drawable on each call from the enabled items in tagItems order, so with both
     * enabled the template tag precedes the external one; with none enabled an empty builder
     * result is set. A 6dp left padding is then applied.
     */
    private fun updateTitleTags() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19403).isSupported) {
            return
        }
        val tagDrawableBuilder = UDTagsDrawable.Builder(context)
        tagItems.forEach {
            if (it.enabled) {
                it.drawable?.let { t ->
                    tagDrawableBuilder.addTag(t)
                }
            }
        }
        (findCachedView(R.id.main_title_wrapper) as TextViewTagLayout).setTagDrawable(tagDrawableBuilder.build())
        (findCachedView(R.id.main_title_wrapper) as TextViewTagLayout).setTagPaddingLeft(UIUtils.dp2px(6.0f))
    }

    /**
     * One toggleable tag: the setters find it by key, updateTitleTags adds its drawable, and
     * enabled starts false.
     */
    inner class TagItem {
        var key: String? = null
        var drawable: UDTagsDrawable.Tag? = null
        var enabled: Boolean = false
    }

    /**
     * Tag labels are read from string resources through context at construction.
     */
    private fun setupTagItems() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, patchRedirect, false, 19398).isSupported) {
            return
        }
        val externTagDrawable = UDTagsDrawable.Tag.Builder(context)
                .text(context.getString(R.string.Doc_Widget_External))
                .colorSet(UDTagsDrawable.TagColorSet.BLUE)
                .build()
        val externTagItem = TagItem()
        externTagItem.key = "external"
        externTagItem.drawable = externTagDrawable
        val templateTagDrawable = UDTagsDrawable.Tag.Builder(context)
                .text(context.getString(R.string.Doc_Create_File_ByTemplate))
                .colorSet(UDTagsDrawable.TagColorSet.INDIGO)
                .build()
        val templateTagItem = TagItem()
        templateTagItem.key = "template"
        templateTagItem.drawable = templateTagDrawable
        tagItems.add(templateTagItem)
        tagItems.add(externTagItem)
    }

    /**
     * 用于self view的缓存
     */
    override fun findCachedView(id: Int): View? {
        val patch = PatchProxy.proxy(arrayOf(id), this, patchRedirect, false, 19407)
        if (patch.isSupported) {
            return patch.result as View?
        }
        // Misses are not cached, so an id absent from the hierarchy triggers findViewById on every
        // call; a found view stays cached for this container's lifetime.
        var cacheView = viewCache[id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            if (cacheView != null) {
                viewCache[id] = cacheView
            }
        }
        return cacheView
    }
}
