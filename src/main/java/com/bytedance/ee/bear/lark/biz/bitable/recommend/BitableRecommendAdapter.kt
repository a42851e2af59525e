/*
 * Feeds a RecyclerView laid out by a StaggeredGridLayoutManager with recommendation cards followed
 * by one full-span footer that shows either a loading spinner or a retry tip. The list is replaced
 * by setItems or extended by appendItems, while setLoadMoreFinished only changes the flag the
 * footer reads and rebinds the last position. Each card binds its cover, title, owner avatar and
 * formatted read count, and sizes the cover from the screen width divided by spanCount. Exposure
 * timing and cover-load results are written onto the item data from attach listeners and Glide
 * callbacks, and clicks and retries go out through AdapterListener.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bytedance.ee.bear.contract.LanguageService
import com.bytedance.ee.bear.lark.biz.bitable.recommend.report.RecommendExposureReporter
import com.bytedance.ee.bear.lark.biz.bitable.recommend.widget.LoadingDrawableFactory
import com.bytedance.ee.bear.lark.biz.bitable.recommend.widget.RatioImageView
import com.bytedance.ee.bear.translation.TranslationUtils
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.glide.BearGlideUrl
import com.norriren.framework.utils.DeviceUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper
import org.koin.java.KoinJavaComponent
import java.math.RoundingMode
import java.text.DecimalFormat

class BitableRecommendAdapter(
        val listener: AdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only card data. The footer has no entry here and exists only through the extra slot
     * that getItemCount adds.
     */
    private val items = mutableListOf<BitableRecommendItemData>()
    /**
     * Read by the footer on every bind: true shows the retry tip, false shows the spinner.
     */
    private var loadMoreFinished = false
    var spanCount = 2
        set(value) {
            // Zero or negative values fall back to 2, so bind never divides the screen width by
            // zero.
            field = if (value <= 0) 2 else value
        }

    init {
        Logger.info(TAG, "current language is ${KoinJavaComponent.get<LanguageService>(LanguageService::class.java).getLanguage()}")
    }

    /**
     * Replaces the whole list and redraws everything. An empty list also removes the footer,
     * because getItemCount then returns 0.
     */
    fun setItems(newItems: List<BitableRecommendItemData>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setLoadMoreFinished(finish: Boolean) {
        loadMoreFinished = finish
        // With cards present, the last adapter position is the footer, so only it is rebound to
        // pick up the new flag. With no cards there is no footer to update.
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1)
        }
    }

    fun appendItems(newItems: List<BitableRecommendItemData>) {
        val start = items.size

        // The new range starts at the old footer position, so the footer moves behind the new
        // cards. For example, with 10 cards and 5 new ones, positions 10 to 14 are inserted and
        // the footer moves to 15.
        items.addAll(start, newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    /**
     * Adds one slot for the footer, but only when there is at least one card.
     */
    override fun getItemCount() = if (items.size > 0) items.size + 1 else 0

    /**
     * Position items.size, the slot after the last card, is the footer.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ITEM else TYPE_FOOTER

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = items[position]
            holder.bind(item, position)
            // The listener is set again on every bind so that it captures the item now shown, not
            // one from an earlier recycle.
            holder.itemView.setOnClickListener {
                listener?.onItemClick(item)
            }
        } else if (holder is FooterViewHolder) {
            // The cast requires a StaggeredGridLayoutManager. Full span makes the footer stretch
            // across all columns instead of sitting in one.
            val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
            holder.showState(loadMoreFinished)
        }

    }

    /**
     * Any view type other than TYPE_ITEM gets the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            val view = inflateView(
                    LayoutInflater.from(parent.context),
                    R.layout.bitable_recommend_item,
                    parent,
                    false
            )
            ItemViewHolder(view)
        } else {
            val view = inflateView(
                    LayoutInflater.from(parent.context),
                    R.layout.bitable_recommend_footer,
                    parent,
                    false
            )
            FooterViewHolder(view)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        private val imageContainer = itemView.findViewById<View>(R.id.image_container)
        val errorView = itemView.findViewById<View>(R.id.error_view)
        private val coverImage = itemView.findViewById<RatioImageView>(R.id.iv_item_water_fall)
        private val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        private val ownerView = itemView.findViewById<TextView>(R.id.tv_user)
        private val avatarView = itemView.findViewById<ImageView>(R.id.iv_user_avatar)
        private val readIconView = itemView.findViewById<ImageView>(R.id.iv_read_count_icon)
        private val readCountView = itemView.findViewById<TextView>(R.id.tv_read_count)
        /**
         * Kept so the next bind can remove the listener that was registered for the previous item.
         */
        private var attachListener: View.OnAttachStateChangeListener? = null

        /**
         * %,d groups digits with the default locale's separator, so 5000 becomes 5,000 in locales
         * that use commas.
         */
        private fun  formatCount(count: Long) = String.format("%,d", count)

        private fun setReadCount(view: TextView, count: Long) {
            // The current language is looked up on every call. Languages listed in
            // BitableRecommendLanguages.codes get the ten-thousand unit, and all others get the k
            // suffix.
            if (!BitableRecommendLanguages.codes.contains(KoinJavaComponent.get<LanguageService>(LanguageService::class.java).getLanguage())) {
                setKCount(view, count)
            } else {
                setTenThousandCount(view, count)
            }
        }

        private fun setTenThousandCount(view: TextView, count: Long) {
            // For example, 999 stays "999", 5000 becomes "5,000", and 123456 divides to 12.3456,
            // which rounds to "12.3" followed by the unit string.
            val text = when {
                count < 1000L -> count.toString()
                count < 10000L -> formatCount(count)
                else -> {
                    val format = DecimalFormat("0.#")
                    format.roundingMode = RoundingMode.HALF_UP
                    "${format.format(count.toFloat() / 10000)}${LarkContext.getApplication().getString(R.string.Bitable_Discover_Counter_TenThousand_Unit)}"
                }
            }
            view.text = text
        }

        private fun setKCount(view: TextView, count: Long) {
            // For example, 999 stays "999" and 1250 gives 1.25, which "0.#" with HALF_UP turns
            // into "1.3k".
            val text = if (count < 1000L) {
                count.toString()
            } else {
                val format = DecimalFormat("0.#")
                format.roundingMode = RoundingMode.HALF_UP
                "${format.format(count.toFloat() / 1000)}k"
            }
            view.text = text
        }

        fun bind(data: BitableRecommendItemData, position: Int) {
            val context = itemView.context
            // A rebind replaces the previous bind's listener, so only the current data is reported.
            attachListener?.let(itemView::removeOnAttachStateChangeListener)
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    // 埋点
                    data.showTimestamp = System.currentTimeMillis()
                }

                // The listener removes itself, so it reports at most once per bind. The duration
                // is 0 if the view detached without ever being attached.
                override fun onViewDetachedFromWindow(v: View?) {
                    // 埋点
                    itemView.removeOnAttachStateChangeListener(this)
                    RecommendExposureReporter.reportExposureEvent(data, if (data.showTimestamp > 0) {
                        System.currentTimeMillis() - data.showTimestamp
                    } else {
                        0
                    })
                    // Both fields are reset so that a later bind starts a fresh measurement.
                    data.showTimestamp = 0
                    data.hasExposed = false
                }
            }.also { attachListener = it })

            // A missing cover size gives 3 by 4, a ratio of 0.75.
            val originW = data.coverInfo?.width ?: 3.0
            val originH = data.coverInfo?.height ?: 4.0
            var ratio = (originW / originH).toFloat()
            var isError = false
            // Ratios outside 1/4 to 4 are treated as broken covers. For example, 100 by 500 gives
            // 0.2, which shows the error view and falls back to 0.75.
            if (ratio > MAX_RATIO || ratio < MIN_RATIO) {
                isError = true
                ratio = DEFAULT_RATIO
            }
            coverImage.whRatio = ratio
            // For example, a 1080 px screen with 2 spans gives 540 px wide, and 540 / 0.75 gives
            // 720 px high. Glide decodes to exactly this size.
            val imageWidth = DeviceUtils.getScreenWidth(context) / spanCount
            val imageHeight = (imageWidth / coverImage.whRatio).toInt()
            if (isError) {
                errorView.visibility = View.VISIBLE
                // Clearing the image keeps a recycled view from still showing the previous card's
                // cover.
                coverImage.setImageDrawable(null)
                // The load state is stored as the text "true" or "false", not as a boolean.
                data.coverLoadState = false.toString()
            } else {
                errorView.visibility = View.GONE
                // 封面图
                Glide.with(context)
                        .load(BearGlideUrl(data.coverUrl))
                        .override(imageWidth, imageHeight)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                data.coverLoadState = false.toString()
                                errorView.visibility = View.VISIBLE

                                RecommendExposureReporter.reportCoverLoadResult(data, e?.errorCode?.toString())
                                // Returning false lets Glide still apply its own failure handling
                                // to the target. The error view is shown alongside it.
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                data.coverLoadState = true.toString()
                                errorView.visibility = View.GONE

                                RecommendExposureReporter.reportCoverLoadResult(data, null)
                                // Returning false lets Glide still set the drawable on coverImage.
                                return false
                            }
                        })
                        .placeholder(R.drawable.bitable_rectangle_skeleton_no_radius)
                        .into(coverImage)
            }
            // title
            titleView.text = data.title

            // user info
            Glide.with(avatarView.context)
                    .load(BearGlideUrl(data.owner?.avatarUrl ?: ""))
                    .placeholder(R.drawable.bitable_rectangle_skeleton_no_radius)
                    .into(avatarView)
            ownerView.text = data.owner?.ownerName ?: ""

            // A missing heat value is shown as 0.
            setReadCount(readCountView, data.heat ?: 0L)

            // Stores a one-based index, so adapter position 0 is recorded as 1.
            data.allPositionIndex = position + 1
        }
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loadingContainer = itemView.findViewById<View>(R.id.loading_container)
        private val loadingView = itemView.findViewById<ImageView>(R.id.iv_loading)
        private val errorTip = itemView.findViewById<TextView>(R.id.error_tip)

        /**
         * Renaming the generated getter avoids a JVM signature clash with the explicit
         * getLoadingDrawable function below.
         */
        @get:JvmName("loadingDrawableLazy")
        private val loadingDrawable by lazy {
            // The drawable is created once per footer holder, on first access, and is shared by
            // the show and hide methods.
            LoadingDrawableFactory.create(itemView.context,
                    UIHelper.getColor(R.color.ud_B600),
                    UIHelper.dp2px(6f),
                    UIHelper.dp2px(2f)
            )
        }

        private fun getLoadingDrawable() = loadingDrawable

        private fun showLoading() {
            loadingContainer.visibility = View.VISIBLE
            errorTip.visibility = View.INVISIBLE

            loadingView.visibility = View.VISIBLE
            // The running check keeps repeated binds from restarting an animation that is already
            // playing.
            if (!getLoadingDrawable().isRunning) {
                getLoadingDrawable().start()
            }
        }

        /**
         * Hides the whole container and stops the animation. It is only called from init.
         */
        private fun hideLoading() {
            loadingContainer.visibility = View.INVISIBLE
            if (getLoadingDrawable().isRunning) {
                getLoadingDrawable().stop()
            }
        }

        /**
         * Keeps the container visible for the tip but stops the animation and hides the spinner.
         */
        private fun showError() {
            loadingContainer.visibility = View.VISIBLE
            errorTip.visibility = View.VISIBLE
            if (getLoadingDrawable().isRunning) {
                getLoadingDrawable().stop()
            }
            loadingView.visibility = View.INVISIBLE
        }

        fun showState(error: Boolean) {
            if (error) {
                showError()
            } else {
                showLoading()
            }
        }

        init {
            // The drawable is attached once here and only started or stopped afterwards.
            loadingView.setImageDrawable(getLoadingDrawable())
            errorTip.setOnClickListener {
                listener?.onRetry()
            }

            // Builds the tip from the description resource, with the button text supplied under
            // the "tryAgain" key.
            errorTip.text = TranslationUtils.getString(
                    itemView.context,
                    R.string.Bitable_Homepage_LoadFailedRetry_Desc,
                    "tryAgain",
                    itemView.context.getString(R.string.Bitable_Homepage_LoadFailedRetry_Button)
            )

            // The footer starts hidden until the first bind calls showState.
            hideLoading()
        }

    }

    /**
     * Implemented by the owner of the adapter. Both calls are skipped when the listener is null.
     */
    interface AdapterListener {
        fun onItemClick(item: BitableRecommendItemData)
        fun onRetry()
    }

    companion object {
        private const val TAG = "BitableRecommendAdapter"

        private const val TYPE_ITEM = 0

        private const val TYPE_FOOTER = 1

        /**
         * Public and exposed as a field, so code outside the adapter can use the same fallback
         * cover ratio.
         */
        @JvmField
        val DEFAULT_RATIO = 3f / 4f

        private const val MAX_RATIO = 4f
        private const val MIN_RATIO = 1f / 4f

        /**
         * Measures the inflation time from just before inflating and passes it to InflateTracer,
         * together with the resource and the resulting view.
         */
        @JvmStatic
        fun inflateView(inflater: LayoutInflater, resource: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, parent, attachToRoot)
            InflateTracer.traceInflate(startTime, resource, view, inflater)
            return view
        }
    }
}
