/*
 * Renders one recognized link as a list row: its name and address, both trimmed, an icon, and a
 * click that passes the row's data to the optional listener. onCreateViewHolder inflates the row
 * layout. The ViewHolder binds its views through ButterKnife when it is built, before
 * onBindViewHolder fills them. Icon choice goes from loadIcon to loadIconWithSize, and ends either
 * in a drawable set right away or in an asynchronous load that IconTarget finishes.
 */
package com.ss.android.lark.tab.space.tab.add.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.norriren.component.ui.imageview.LKUIRoundedImageView2
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.url.UrlTabPayload.UrlTabIcon
import com.ss.android.lark.export.icon.UdIconMapper
import com.ss.android.lark.export.entity.preview.Crypto
import com.ss.android.lark.export.entity.preview.ImagePassThrough
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.image.entity.PassThroughImage
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.piece.utils.DimenUtils
import com.ss.android.lark.tab.space.tab.add.list.entity.UrlRecognizedViewData
import com.obralix.lark.component.logger.trace.ComponentLogger

class UrlRecognizedItemBinder(private val context: Context,val listener: ItemBinder.ItemClickListener<UrlRecognizedViewData>?) : ItemBinder<UrlRecognizedItemBinder.UrlRecognizedViewHolder, UrlRecognizedViewData> {
    override fun onCreateViewHolder(parent: ViewGroup): UrlRecognizedViewHolder {
        val itemView = inflate(LayoutInflater.from(context), R.layout.fragment_chat_tab_url_recognize_item, parent, false)
        return UrlRecognizedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: UrlRecognizedViewHolder, data: UrlRecognizedViewData) {
        holder.mTitleTV.text = data.urlInlineEntity.name.trim()
        holder.mSubTitleTV.text = data.urlInlineEntity.url.trim()
        // Every bind sets a drawable or starts a load, so a recycled row does not keep the
        // previous item's icon unless a later load fails with no error drawable.
        holder.let { loadIcon(it.mIconIV, data.urlInlineEntity.icon) }
        // The listener is set again on each bind so the click captures this row's current data;
        // with a null listener, clicks do nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(data)
        }
    }

    private fun loadIcon(iconIV: ImageView, icon: UrlTabIcon?){
        //默认icon 为带主色大icon
        val context = iconIV.context
        val defaultDrawable =
            UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_file_round_link_colorful)
        if (icon == null) {
            iconIV.setImageDrawable(defaultDrawable)
            return
        }

        //当传了udIcon字段并且判定可用，则直接拿icon 渲染
        var isResId = UdIconMapper.getIconResId(icon.udIcon)

        if (isResId != 0) {
            //使用主色绘制
             val context = iconIV.context
            iconIV.setImageDrawable(UDIconUtils.getIconDrawable(context, isResId, UDColorUtils.getColor(iconIV.context,
                R.color.primary_fill_default)))
        } else {
            //其他情况，统一使用40的image渲染，即 40*40
            val size = DimenUtils.dpToPx(40f,iconIV.context)
            // The 40dp size is converted to pixels and used for both sides; for example, at a
            // density of 3 it gives a 120×120 px override.
            loadIconWithSize(iconIV, size, icon, defaultDrawable)
        }
    }

    /**
     * Image source order: a valid pass-through image first, then an encrypted image when iconKey
     * is non-empty, otherwise the plain iconUrl. If none of these is available, the default
     * drawable is shown and the case is logged.
     */
    private fun loadIconWithSize(icon: ImageView, size: Int, iconInfo: UrlTabIcon, defaultDrawable: Drawable?) {
        var image : Any? = null
        iconInfo.imagePassThrough?.let {
                if (ImagePassThrough.isValid(it)) {
                    // Crypto is converted only when it is present; otherwise the pass-through
                    // image gets a null crypto.
                    image = PassThroughImage(it.key,it.fsUnit,it.crypto?.let { it1 -> Crypto.toImageCrypto(it1) })
                }
            }

        if (image == null) {
            if (iconInfo.iconKey.isNullOrEmpty()) {
                image = iconInfo.iconUrl
            } else {
                image = EncryptImage(iconInfo.iconKey)
            }
        }
        // Reached only when there is no valid pass-through image, iconKey is null or empty, and
        // iconUrl is null.
        if (image == null) {
            icon.setImageDrawable(defaultDrawable)
            ComponentLogger.recordLocation("modules/biz/im/chat/", "UrlRecognizedItemBinder", "117")
            Log.e("UrlRecognizedItemBinder", "load url tab icon model is null")
            return
        }
        ImageLoader.with(icon.context)
                .load(image)
                .isAsync(FeatureGatingModule.getFeatureGatingService().isEnable("message_url_async_load_image"))
                .error(defaultDrawable)
                .override(size, size)
                .asDrawable()
                .into(IconTarget(iconInfo, icon))
    }

    /**
     * The start time is taken before inflation so InflateTracer can see how long it took.
     */
    private fun inflate(inflater: LayoutInflater, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
        val currentTimeMillis = System.currentTimeMillis()
        val view = inflater.inflate(resource, root, attachToRoot)
        InflateTracer.recordInflate(currentTimeMillis, resource, view, inflater)
        return view
    }

    companion object

    /**
     * Receives the loaded drawable and decides whether to tint it, based on the icon's
     * useOriginColor flag.
     */
    private class IconTarget(
            private val icon: UrlTabIcon,
            private val imageView: ImageView
    ) : SimpleTarget<Drawable>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            errorDrawable?.let { imageView.setImageDrawable(it) }
        }

        override fun onResourceReady(resource: Drawable?) {
            applyDrawable(resource)
        }

        private fun applyDrawable(drawable: Drawable?) {
            super.onResourceReady(drawable)

            // mutate() gives this drawable its own state, so the primary tint does not spread to
            // other users of the same cached drawable; original colours are kept only when
            // useOriginColor is true.
            if (!icon.useOriginColor && drawable != null) {
                //非透传色颜色也使用 colorful
                drawable.mutate()
                drawable.setTint(UDColorUtils.getColor(imageView.context, R.color.primary_fill_default))
            }
            imageView.setImageDrawable(drawable)
        }
    }

    /**
     * The lateinit views are safe to read only after the init block has bound them, which happens
     * during construction.
     */
    class UrlRecognizedViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
        @BindView(R.id.icon)
        lateinit var mIconIV: LKUIRoundedImageView2

        @BindView(R.id.title)
        lateinit var mTitleTV: TextView

        @BindView(R.id.subtitle)
        lateinit var mSubTitleTV: TextView

        init {
            ButterKnife.bind(this, contentView)
        }
    }
}
