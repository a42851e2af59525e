/*
 * Draws a wiki space's icon into an ImageView. bindSpaceIcon reads the integer "type" field from
 * the icon JSON. When LocalIconExcutor accepts that type, IconLoader loads the space icon.
 * Otherwise a letter icon is drawn locally: the tint comes from the last four characters of the
 * space id, the letter is the first character of the trimmed name, and WikiSpaceIconView renders
 * both into a bitmap of the configured size. Failures are logged and become null values or fall
 * back to the config's default drawable. Each method returns early with PatchProxy's result when
 * it reports support.
 */
package com.bytedance.ee.bear.wikiv2.icon

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.custom.WikiSpaceIconView
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.string.StringUtil
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.IconLoader
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.bitmap.LocalIconExcutor
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R

import org.json.JSONObject

object WikiSpaceIconManager {
    private const val TAG = "WikiSpaceIconManager"

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(28478)
    }

    /**
     * Ten tints. calcColorRes picks one by index, and index 0 is used for short or non-numeric
     * ids.
     */
    private val colorResIds = arrayOf(
            R.color.ud_O400, R.color.ud_R400, R.color.ud_C400, R.color.ud_V400, R.color.ud_P400,
            R.color.ud_B400, R.color.ud_I400, R.color.ud_W400, R.color.ud_T400, R.color.ud_G400
    )

    private fun parseIconType(spaceIconExtra: String?): Int? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceIconExtra), this, changeQuickRedirect, false, 62364)
        if (proxy.isSupported) {
            return proxy.result as Int?
        }
        // Null or empty input returns null without logging. Malformed JSON, or a missing or
        // non-integer "type", throws inside the try, is logged and also returns null.
        if (spaceIconExtra.isNullOrEmpty()) return null
        return try {
            val jsonObject = JSONObject(spaceIconExtra)
            val sType = jsonObject.getInt("type")

            sType
        } catch (e: Exception) {
            // 解析异常
            Logger.error(TAG, "tryToFindIconType fail: $e")
            null
        }
    }

    @JvmStatic
    private fun loadIconView(config: WikiSpaceIconViewConfig, spaceId: String?, spaceName: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(config, spaceId, spaceName), null, changeQuickRedirect, true, 62362).isSupported) {
            return
        }
        try {
            // Any exception in this block, including one from rendering, is logged and leaves the
            // ImageView's current image in place.
            val spaceIconView = WikiSpaceIconView(config.getImageView().context).apply {
                tintColor = calcColorRes(spaceId)
                textString = calcFirstChar(spaceName)
                bitmapWidth = config.getViewWidth()
                bitmapHeight = config.getViewHeight()
            }
            val iconBitmap = spaceIconView.renderToBitmap()
            // A null bitmap falls back to the config's default drawable.
            if (iconBitmap != null) {
                config.getImageView().setImageBitmap(iconBitmap)
            } else {
                config.getImageView().setImageResource(config.getDefaultCustomIcon())
            }
        } catch (e: Exception) {
            Logger.error(TAG, "loadDocumentIcon fail: $e")
        }
    }

    @JvmStatic
    fun bindSpaceIcon(spaceId: String?, spaceName: String?, spaceIconExtra: String?, config: WikiSpaceIconViewConfig) {
        if (PatchProxy.proxy(arrayOf<Any?>(spaceId, spaceName, spaceIconExtra, config), null, changeQuickRedirect, true, 62366).isSupported) {
            return
        }
        val iconType = WikiSpaceIconManager.parseIconType(spaceIconExtra)
        Logger.info(TAG, "tryToFindIconType, tryToFindIconType=$iconType, spaceId=$spaceId, spaceName=$spaceName")
        if (LocalIconExcutor.isValidType(iconType)) {
            // The token is empty, so the icon is described by spaceIconExtra alone. The config's
            // default drawable is passed to IconLoader inside ContainerInfo.
            IconLoader.loadIcon(
                    imageView = config.getImageView(),
                    token = "",
                    type = DocIconType.WIKI_SPACE.value,
                    iconExtra = spaceIconExtra,
                    shape = IconShape.SQUARE,
                    containerInfo = ContainerInfo(false, false, config.getDefaultCustomIcon())
            )
        } else {
            loadIconView(config, spaceId, spaceName)
        }
    }

    @JvmStatic
    private fun calcColorRes(spaceId: String?): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceId), null, changeQuickRedirect, true, 62363)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var index = 0
        // Null ids, empty ids and ids of four characters or fewer skip parsing and keep index 0.
        if (!spaceId.isNullOrEmpty() && spaceId.length > 4) {
            try {
                // The last four characters are parsed as an integer, masked to 0..4095 (which
                // keeps the value non-negative) and reduced modulo 10. "…1234" gives 1234 % 10 =
                // 4, which is ud_P400. "…-123" gives -123 and 0xFFF = 3973, then 3, which is
                // ud_V400. A non-numeric tail throws, is logged, and leaves index 0.
                index = spaceId.substring(spaceId.length - 4, spaceId.length).toInt().and(0xFFF) % colorResIds.size
            } catch (e: Exception) {
                Logger.error(TAG, "calcSpaceLiteralIconThemeIdx fail: $e")
            }
            Logger.info(TAG, "calcSpaceLiteralIconColorRes result index= $index")
            return colorResIds[index]
        } else {
            Logger.info(TAG, "calcSpaceLiteralIconColorRes result index= $index")
            return colorResIds[index]
        }
    }

    @JvmStatic
    private fun calcFirstChar(spaceName: String?): String? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(spaceName), null, changeQuickRedirect, true, 62365)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        if (spaceName == null) return null
        return try {
            // The name is trimmed before the substring from 0 to 1 is taken. A null name returns
            // null, and an exception from StringUtil.subString is logged and also returns null.
            StringUtil.subString(spaceName.trim(), 0, 1)
        } catch (e: Exception) {
            Logger.error(TAG, "calcSpaceFirstChar fail: $e")
            null
        }
    }
}
