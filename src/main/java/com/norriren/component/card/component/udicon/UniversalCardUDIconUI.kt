/*
 * Implements the Lynx "card-ud-icon" element, which shows an icon in a CardImageView.
 * setUDIconContent receives the props map and first tries to turn the token into a drawable
 * resource ID, which applyIcon then draws, tinted if a color is given. If no resource matches,
 * getImageKey looks up the image ID in the card attachment stored under the "card_share_data"
 * shared data, and loadImageByKey loads that encrypted image through ImageLoader. clearImage
 * resets the view whenever the props are null, empty or yield no usable key. Drawing is posted to
 * the UI thread, but parsing and lookups run on the calling thread.
 */
package com.norriren.component.card.component.udicon

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.norriren.component.card.cardcontainer.UniversalCardShareData
import com.norriren.component.card.component.image.CardImageView
import com.norriren.component.card.protocol.data.CardAttachment
import com.norriren.component.card.protocol.data.CardContent
import com.norriren.component.card.statistics.CardActionReporter
import com.norriren.component.card.statistics.CardMonitorCodes
import com.norriren.component.card.utils.CardImageUtils
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.framework.thread.ThreadUtils
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.LynxProp
import com.lynx.tasm.behavior.a_2
import com.lynx.tasm.behavior.ui.LynxUI
import com.ss.android.lark.appreciablelib.Biz
import com.ss.android.lark.chat.preview.components.icon.ColorfulIconMapper
import com.ss.android.lark.export.icon.UDIconMapper
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.DataSource
import com.ss.android.lark.image.api.IRequestCreator
import com.ss.android.lark.image.custom.CustomDrawable
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.image.entity.ListenerParams
import com.ss.android.lark.image.impl.PerfLoadPicMonitor
import com.ss.android.lark.log.Log
import com.ss.android.lark.openplatform.common.util.ResourceUtils
import com.ss.android.lark.widget.richtext.Image

open class UniversalCardUDIconUI(context: LynxContext) : LynxUI<CardImageView>(context) {

    /**
     * Tag used for every log line from this element.
     */
    private val tag = "cardUdIconUi"
    /**
     * One listener is shared by all loads of this element.
     */
    private val imageListener = ImageLoadListener()

    /**
     * Removes the drawable and its tint mode, and also passes the view to ImageLoader.clear so
     * loader state bound to it is released.
     */
    private fun clearImage() {
        mView.setImageDrawable(null)
        mView.setImageTintMode(null)
        ImageLoader.clear(mView)
    }

    // Colorful icons have their own mapping; other tokens fall back to a "ud_icon_" drawable resource.
    private fun resolveIconId(iconToken: String?): Int {
        // A result of 0 means no icon, and callers take 0 as not found.
        if (iconToken == null || iconToken.isEmpty()) return 0
        // Colorful tokens use only ColorfulIconMapper, with no resource fallback.
        return if (iconToken.endsWith("colorful")) {
            ColorfulIconMapper.instance.getIconId(iconToken)
        } else {
            val iconId = UDIconMapper.instance.getIconId(iconToken)
            if (iconId != 0) {
                iconId
            } else {
                // Example: if UDIconMapper has no entry for "file-link", the lookup becomes the
                // drawable resource "ud_icon_file_link".
                val normalized = iconToken.replace("-", "_")
                ResourceUtils.getIdentifier(lynxContext.context, "drawable", ("ud_icon_$normalized"))
            }
        }
    }

    // The color token for disabled icons is named "icon-disable".
    private fun normalizeColorToken(color: String): String {
        // Only the exact string "icon-disabled" is rewritten; every other token passes through
        // unchanged.
        return if (color == "icon-disabled") "icon-disable" else color
    }

    private inner class ImageLoadListener : ListenerParams.Listener {
        override fun onResourceReady(
            resource: Any?,
            model: Any?,
            target: Any?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ) {
            // Only successful encrypted-image loads into a CustomDrawable are logged; all other
            // loads are ignored.
            if (model is EncryptImage && resource is CustomDrawable) {
                Log.d(
                    tag,
                    "onResourceReady key is ${model.encryptKey}, resource  ${resource.intrinsicWidth}x${resource.intrinsicHeight}, view width ${mView.measuredWidth}"
                )
            }
        }

        /**
         * A failure is only reported; the view is not cleared here.
         */
        override fun onException(exception: Exception?) {
            CardActionReporter.instance.report(
                CardMonitorCodes.IMG_LOAD_FAIL,
                CardMonitorCodes.IMG_LOAD_FAIL.message
            )
        }
    }

    /**
     * Delegates to the open createImageView so that subclasses can change how the view is built.
     */
    override fun createView(context: Context): CardImageView {
        return createImageView(context)
    }

    /**
     * Bound to the Lynx "props" attribute and called from the generated PropsSetter.
     */
    @LynxProp(name = "props")
    fun setUDIconContent(props: ReadableMap?) {
        if (props == null) {
            Log.i(tag, "props null")
            clearImage()
            return
        }

        val contentProps = parseIconParams(props)
        if (contentProps.isIconParamsEmpty()) {
            Log.i(tag, "props isInvalid")
            clearImage()
            return
        }
        // Uses the same "colorful" suffix test as resolveIconId, so colorful icons are never
        // tinted.
        val colorful = contentProps.token?.endsWith("colorful") ?: false
        val iconId = resolveIconId(contentProps.token)
        // A resolved token takes precedence over imageId, and the image path is tried only when
        // the token maps to nothing.
        if (iconId != 0) {
            ThreadUtils.runOnUIThread(
                Runnable {
                    applyIcon(iconId, contentProps.color, colorful)
                },
            )
        } else {
            // An empty key means the lookup failed, and the view is cleared below.
            val imageKey: String = getImageKey(contentProps)
            if (!TextUtils.isEmpty(imageKey)) {
                ThreadUtils.runOnUIThread(
                    Runnable {
                        loadImageByKey(imageKey)
                    },
                )
            } else {
                clearImage()
            }
        }
    }

    open fun getImageKey(udIconContent: UDIconContentProps): String {
        // The cast throws if the shared data is missing or has another type.
        val cardShareData = lynxContext.getSharedData("card_share_data") as UniversalCardShareData
        val attachment = findAttachment(udIconContent, cardShareData)
        val imageProperty = attachment?.images?.get(udIconContent.imageId)
        // This covers a missing attachment, a missing images map and an image ID with no entry.
        if (imageProperty == null) {
            clearImage()
            Log.e(tag, "imageProperty null ${udIconContent.imageId}")
            return ""
        }
        val image: Image? = CardImageUtils.instance.toImage(imageProperty, 1)
        if (image != null) {
            return image.key
        }
        return ""
    }

    /**
     * A long press is forwarded to the container dependency, and its return value decides whether
     * the event is consumed.
     */
    open fun bindLongClick(imageView: CardImageView) {
        imageView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val cardShareData = lynxContext.getSharedData("card_share_data") as UniversalCardShareData
                val container = cardShareData.container
                return container.dependency.onLongClicked(imageView)
            }
        })
    }

    open fun createImageView(context: Context): CardImageView {
        val resImageView = CardImageView(context)
        bindLongClick(resImageView)
        return resImageView
    }

    /**
     * Public entry point; an empty key is reported and logged, and no load is started.
     */
    fun loadImageByKey(imgKey: String) {
        if (!TextUtils.isEmpty(imgKey)) {
            val requestCreator: IRequestCreator = ImageLoader.with(mContext)
                .load(EncryptImage(imgKey))
            // The request asks the loader to center-crop, while the view itself scales with
            // FIT_CENTER.
            requestCreator.centerCrop()
            mView.scaleType = ImageView.ScaleType.FIT_CENTER
            // The listener wraps imageListener in a PerfLoadPicMonitor request listener tagged
            // with the business, card source type and image key.
            requestCreator
                .dontAnimate(false)
                .listener(
                    PerfLoadPicMonitor.MonitorRequestListener(
                        ListenerParams.Builder()
                            .setBiz(Biz.Messenger)
                            .setFromType(ListenerParams.FromType.CARD)
                            .setListener(imageListener)
                            .setImageKey(imgKey)
                            .build()
                    )
                )
                .into(mView)
        } else {
            val errMsg = "local url in rich text render! token: $imgKey"
            CardActionReporter.instance.report(
                CardMonitorCodes.IMG_KEY_EMPTY,
                CardMonitorCodes.IMG_KEY_EMPTY.message
            )
            Log.e(tag, errMsg)
        }
    }

    private fun findAttachment(
        udIconContent: UDIconContentProps,
        cardShareData: UniversalCardShareData
    ): CardAttachment? {
        // Translated elements read the translated content's attachment, which is null when there
        // is no translation; all others read the original card content.
        return if (udIconContent.isTranslateElement) {
            val translateContent: CardContent? = cardShareData.cardData.translateContent
            translateContent?.attachment
        } else {
            cardShareData.cardData.cardContent.attachment
        }
    }

    /**
     * Tinting applies only to icons that are not colorful and have a color. For example,
     * "icon-disabled" becomes "icon-disable", is mapped to a color resource and is resolved to a
     * color value. If the tinted drawable comes back null, the untinted icon is used instead.
     */
    fun applyIcon(iconId: Int, tokenColor: String?, colorful: Boolean) {
        Log.d(tag, "token color name:$tokenColor")
        val iconDrawable: Drawable? = if (!colorful) {
            if (tokenColor != null) {
                val colorId =
                    UDColorUtils.getColorIdByToken(mContext, normalizeColorToken(tokenColor))
                val drawable = UDIconUtils.getIconDrawable(
                    mContext, iconId, mContext.resources.getColor(colorId)
                )
                drawable ?: UDIconUtils.getIconDrawable(mContext, iconId)
            } else {
                UDIconUtils.getIconDrawable(mContext, iconId)
            }
        } else {
            UDIconUtils.getIconDrawable(mContext, iconId)
        }
        // A null drawable leaves the view empty.
        mView.setImageDrawable(iconDrawable)
    }

    companion object {
        @JvmStatic
        fun getBehavior(): a_2 {
            return CardUDIconBehavior()
        }

        private class CardUDIconBehavior : a_2("card-ud-icon") {
            override fun a(context: LynxContext): LynxUI<CardImageView> {
                return UniversalCardUDIconUI(context)
            }
        }
    }
}
