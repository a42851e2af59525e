/*
 * Provides bitmap helpers for icons, two feature-gate checks, and a test of whether icon meta
 * names a usable icon. scaleBitmap turns target sizes into a scale matrix and routes it through
 * cropBitmap, which records the region size with BitmapSizeHelper before calling
 * Bitmap.createBitmap. isIconAvailable reuses DocMetaUtil.parseDocMetaInfo, and getBitmapByUnicode
 * hands off to BitmapHelper. The @JvmStatic members pass null as the patch target and true as the
 * static flag to PatchProxy, while the others pass this and false.
 */
package com.ss.android.lark.docs.icon.util

import android.graphics.Bitmap
import android.graphics.Matrix
import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.bitmap2.BitmapHelper
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.monitor.bitmap.BitmapSizeHelper
import kotlin.jvm.JvmStatic

object IconUtil {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(86870)
    }

    /**
     * Takes corner coordinates rather than a size and converts them to width x2 - x1 and height y2
     * - y1 for createBitmap. The recorded size is that source region before the matrix is applied,
     * and it is recorded only for a non-null source.
     */
    @JvmStatic
    fun cropBitmap(source: Bitmap?, x1: Int, y1: Int, x2: Int, y2: Int, matrix: Matrix?, filter:
    Boolean): Bitmap? {
        // The Boolean filter goes into the argument array as the byte 1 or 0.
        val result = PatchProxy.proxy(arrayOf<Any?>(source, x1, y1, x2, y2, matrix, (if (filter) 1 else 0).toByte()),
                null, quickRedirect, true, 180564)
        if (result.isSupported) {
            return result.result as Bitmap?
        }
        if (source != null) {
            val w = x2 - x1
            val h = y2 - y1
            BitmapSizeHelper.recordBitmapSize(w, h, source.config)
        }
        return Bitmap.createBitmap(source, x1, y1, x2 - x1, y2 - y1, matrix, filter)
    }

    @JvmStatic
    fun isCustomIconPartEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, quickRedirect, true, 180567)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return FeatureGatingModule.getFeatureGatingService().isEnable("ccm.icon.custom_icon_part")
    }

    @JvmStatic
    fun isSheetCustomIconPartEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, quickRedirect, true, 180563)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return FeatureGatingModule.getFeatureGatingService().isEnable("ccm.icon.sheet_custom_icon_part")
    }

    /**
     * bitmap改变bitmap大小
     */
    fun scaleBitmap(bitmap: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        // Scales by ratio over the whole source. For example, a 200x100 bitmap resized to 50x50
        // gets scales 0.25 and 0.5, and cropBitmap receives the full rect 0,0 to 200,100 with that
        // matrix. A null bitmap returns null before any size is recorded.
        val result = PatchProxy.proxy(arrayOf<Any?>(bitmap, newWidth, newHeight), this, quickRedirect, false, 180566)
        if (result.isSupported) {
            return result.result as Bitmap?
        }
        if (bitmap == null) {
            return null
        }
        val width = bitmap.width
        val height = bitmap.height
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return cropBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    /**
     * 判断图标是否可用
     */
    fun isIconAvailable(docUrl: String?): Boolean {
        // docUrl is handed to parseDocMetaInfo as a JSON meta string with no earlier record. The
        // icon counts as available only when the parsed iconType is positive and iconKey is
        // non-empty. Empty input or a parse failure yields null meta, and therefore false.
        val result = PatchProxy.proxy(arrayOf<Any?>(docUrl), this, quickRedirect, false, 180562)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val metaInfo = DocMetaUtil.parseDocMetaInfo(null, docUrl)
        val iconType = metaInfo?.iconType ?: 0
        return if (iconType <= 0 || TextUtils.isEmpty(metaInfo?.iconKey)) {
            false
        } else true
    }

    fun getBitmapByUnicode(unicode: String): Bitmap? {
        val result = PatchProxy.proxy(arrayOf<Any?>(unicode), this, quickRedirect, false, 180565)
        if (result.isSupported) {
            return result.result as Bitmap?
        }
        // The bitmap comes from BitmapHelper; this method adds nothing beyond the patch check.
        return BitmapHelper.getUnicodeBitmap(unicode)
    }
}
