/*
 * Shows a compact label for an assistant tool: a round icon or its placeholder, a name or its
 * placeholder, a spinner, and text saying the tool is in use or was used. The constructor inflates
 * the layout into the view itself, so every later findViewById lookup depends on that layout's
 * ids. updateLabel drives everything: it toggles placeholders, starts an icon load through
 * loadIcon, builds both text variants, then lets the status (re-derived by resolveStatus unless
 * SUCCESS) pick the spinner state and text. All methods except loadIcon first ask a proxy check
 * and return its result when it reports support.
 */
package com.ss.android.lark.widget.myai_tool

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.image.UDAvatar
import com.norriren.framework.utils.ICUUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.inflater.InflaterProvider
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.AvatarImage
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.widget.DependencyProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MyAIToolLabelView(context: Context) : LinearLayout(context) {
    /**
     * Edge length in pixels for both width and height of the requested avatar image; it is set
     * before init runs because it is declared above it.
     */
    @JvmField
    val iconSize: Int = UIHelper.dp2px(18f)
    /**
     * Passes straight to the parent unless the proxy check intercepts the call.
     */
    override fun requestLayout() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 347509).isSupported) return
        super.requestLayout()
    }

    /**
     * Infers a status from createdTime, which is in seconds and is scaled to milliseconds before
     * being compared with ntpTime. Example: created 30 minutes ago gives elapsed 1,800,000 ms, not
     * above 3,600,000, so RUNNING; two hours ago gives SUCCESS; a null time gives FAILED.
     */
    private fun resolveStatus(createdTime: Long?): MyAIToolsCotStatus {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(createdTime), this, changeQuickRedirect, false, 347511)
        if (proxy.isSupported) {
            return proxy.result as MyAIToolsCotStatus
        }
        // 非 SUCCESS 状态时，根据创建时间（秒）推断是否仍在使用 extension
        val now = DependencyProvider.getDependency().ntpTime
        return if (createdTime != null) {
            val elapsed = now.toLong() - createdTime * 1000
            // Exactly one hour still counts as running, because the comparison is strictly
            // greater.
            if (elapsed > 1000 * 60 * 60) { // 1 hour
                MyAIToolsCotStatus.SUCCESS
            } else {
                MyAIToolsCotStatus.RUNNING
            }
        } else {
            MyAIToolsCotStatus.FAILED
        }
    }

    /**
     * Launches the icon fetch in a new main-thread scope. That job is not a child of
     * coroutineScope, so the call returns once it is launched, not when the image arrives. The
     * Result holds the Job, or any exception thrown while launching.
     */
    suspend fun loadIcon(icon: String?, id: String?): Result<Job> {
        return coroutineScope {
            runCatching {
                MainScope().launch {
                    // Requests a square image of iconSize on each side; CircleCrop then rounds it.
                    val img = AvatarImage.Builder.obtain(icon, null, iconSize, iconSize).build()
                    ImageLoader.with(context)
                        .isAsync(false)
                        .load(img)
                        .transform(CircleCrop())
                        .into(object : SimpleTarget<Any?>() {
                            // A null resource is ignored, leaving whatever the avatar showed
                            // before. The avatar view is looked up when the image is delivered,
                            // not captured up front.
                            fun setAvatarDrawable(resource: Drawable?) {
                                if (resource == null) {
                                    return
                                }
                                val avatarView: UDAvatar = this@MyAIToolLabelView.findViewById(
                                    R.id.ai_label_icon
                                )
                                avatarView.setImageDrawable(resource)
                            }

                            override fun onResourceReady(resource: Any?) {
                                setAvatarDrawable(resource as Drawable?)
                            }
                        })
                }
            }
        }
    }

    /**
     * Synchronized on this view, so concurrent callers apply their visibility and text changes one
     * at a time. Visibility uses isNullOrEmpty, but the text choice uses a null check. An empty
     * name therefore hides the text view yet still formats the specific-name string with an empty
     * argument.
     */
    @Synchronized
    fun updateLabel(
        extensionName: String?,
        icon: String?,
        status: MyAIToolsCotStatus,
        id: String,
        createdTime: Long?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(extensionName, icon, status, id, createdTime),
                this,
                changeQuickRedirect, false, 347513
            ).isSupported
        ) return
        if (extensionName.isNullOrEmpty()) {
            // 判断当前extension信息是否有效，为空placeholder
            findViewById<ImageView>(R.id.ai_label_text_empty_v2)?.visibility = VISIBLE
            findViewById<TextView>(R.id.ai_label_text_v2)?.visibility = GONE
        } else {
            findViewById<ImageView>(R.id.ai_label_text_empty_v2)?.visibility = GONE
            findViewById<TextView>(R.id.ai_label_text_v2)?.visibility = VISIBLE
        }
        if (icon.isNullOrEmpty()) {
            // 判断当前extension信息是否有效，为空placeholder
            findViewById<UDAvatar>(R.id.ai_label_icon_empty_v2)?.visibility = VISIBLE
            findViewById<UDAvatar>(R.id.ai_label_icon)?.visibility = GONE
        } else {
            findViewById<UDAvatar>(R.id.ai_label_icon_empty_v2)?.visibility = GONE
            findViewById<UDAvatar>(R.id.ai_label_icon)?.visibility = VISIBLE
            // runBlocking waits only for loadIcon to launch its job, not for the image; the
            // drawable is applied later on the main thread.
            runBlocking { loadIcon(icon, id) }
        }
        // 判断当前使用特定Extension样式的展示文案
        val usedSpecificTxt: String =
            UIUtils.getString(context, R.string.MyAI_IM_UsedSpecificExtention_Text)
        val usingSpecificTxt: String =
            UIUtils.getString(context, R.string.MyAI_IM_UsingSpecificExtention_Text)
        // A non-null name fills the ICU pattern's extension argument; null falls back to the
        // generic wording. The past-tense text below follows the same rule.
        val usingExtensionText: String = if (extensionName == null) {
            UIUtils.getString(context, R.string.MyAI_IM_UsingExtention_Text)
        } else {
            ICUUtils.icuFormat(
                usingSpecificTxt,
                "extension",
                extensionName.toString()
            )
        }
        val usedExtensionText: String = if (extensionName == null) {
            UIUtils.getString(context, R.string.MyAI_IM_UsedExtention_Text)
        } else {
            ICUUtils.icuFormat(
                usedSpecificTxt,
                "extension",
                extensionName.toString()
            )
        }
        // A SUCCESS from the caller is trusted; any other status is re-derived. A RUNNING status
        // with a two-hour-old createdTime therefore shows as used, and any non-SUCCESS status with
        // a null time becomes FAILED.
        val resolvedStatus =
            if (status != MyAIToolsCotStatus.SUCCESS) resolveStatus(createdTime) else status


        // Only RUNNING shows the spinner and the in-use wording; SUCCESS and FAILED both show the
        // past-tense text.
        if (resolvedStatus == MyAIToolsCotStatus.RUNNING) {
            findViewById<ProgressBar>(R.id.ai_label_loading_v2)?.visibility = VISIBLE
            findViewById<TextView>(R.id.ai_label_text_v2)?.text = usingExtensionText
        } else {
            findViewById<ProgressBar>(R.id.ai_label_loading_v2)?.visibility = GONE
            findViewById<TextView>(R.id.ai_label_text_v2)?.text = usedExtensionText
        }
    }

    companion object {
        /**
         * Shared by every instance and passed to each proxy check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Inflates a layout and reports the start time, resource id, result and inflater to
         * InflateTracer. With a non-null root, the inflated content is attached to root and root
         * itself is returned.
         */
        @JvmStatic
        fun inflateView(
            inflater: LayoutInflater,
            resource: Int,
            root: ViewGroup?
        ): View {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(
                    inflater,
                    Integer.valueOf(resource),
                    root
                ), null, changeQuickRedirect, true, 347515
            )
            if (proxy.isSupported) {
                return proxy.result as View
            }
            val start: Long = System.currentTimeMillis()
            val inflate = inflater.inflate(resource, root)
            InflateTracer.trace(
                start,
                resource,
                inflate,
                inflater
            )
            return inflate
        }
    }

    /**
     * Attaches the label layout as children of this view; every later findViewById call relies on
     * this having run.
     */
    init {
        inflateView(
            InflaterProvider.from(context),
            R.layout.view_my_ai_tool_label,
            this
        )
    }
}
