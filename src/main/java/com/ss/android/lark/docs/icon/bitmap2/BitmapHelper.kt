/*
 * Turns icon sources into bitmaps for document icons: drawable resources, hexadecimal code point
 * strings drawn as text, and existing bitmaps, each drawn into a square canvas 44dp wide. Drawable
 * and code point icons can sit on a filled circle whose color comes from IconResolver, looked up
 * either by meta source or by color key, with alpha 0.2 in dark mode and 1.0 otherwise.
 * getIconBitmap chains getUnicodeBitmap, then getCircleBitmap, then getShortcutBitmap. New bitmaps
 * are made through createBitmap2, so BitmapSizeHelper can adjust their size and config. Most
 * methods begin with a PatchProxy check, and most drawing paths fall back to getDefaultBitmap when
 * the application context is missing.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.util.ThemeUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.docs.icon.util.DocsIconConfig
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.bitmap.BitmapSizeHelper
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.logger.trace.LogTrace

/**
 * {
 *     "title": "BitmapHelper",
 *     "desc": "注意：类中部分方法根据icon设计，会处理房后外层Circle背景色"
 * }
 */
object BitmapHelper {

    /**
     * Shared by every PatchProxy check in this object; each check passes it with its own numeric
     * id.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "DOCS_ICON_BitmapHelper"

    init {
        Covode.recordClassIndex(86846)
    }

    /**
     * Applies alpha to a color using a context whose night mode is switched off. The circle
     * background is therefore computed the same way in both themes, and only the alpha differs
     * between them.
     */
    private fun getAlphaColorInLightMode(context: Context, @ColorInt color: Int, alpha: Float): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(context, color, alpha), this, changeQuickRedirect, false, 180498)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // The configuration is copied rather than edited, so the caller's context and resources
        // keep their own ui mode.
        val newConfig = Configuration(context.resources.configuration)
        newConfig.uiMode = Configuration.UI_MODE_NIGHT_NO
        val newContext = context.createConfigurationContext(newConfig)
        return UDColorUtils.getAlphaColor(newContext, color, alpha)
    }

    @JvmStatic
    @Suppress("SameParameterValue")
    fun createBitmap2(
        width: Int,
        height: Int,
        config: Bitmap.Config
    ): Bitmap {
        // When the proxy reports that it supports this call, its result is returned and the body
        // below is skipped; the other methods here follow the same pattern.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(width, height, config), null, changeQuickRedirect, true, 180493)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        var inWidth = width
        var inHeight = height
        var inConfig = config
        // BitmapSizeHelper may return a replacement width, height and config. These are used only
        // when it returns exactly three values; any other size keeps the requested arguments.
        val arr = BitmapSizeHelper.adjustBitmapSize(width, height, config)
        if (arr.size == 3) {
            inWidth = arr[0] as Int
            inHeight = arr[1] as Int
            inConfig = arr[2] as Bitmap.Config
        }
        return Bitmap.createBitmap(inWidth, inHeight, inConfig)
    }

    /**
     * @param codePoint 待判断的codePoint
     * @return Boolean 判断codePoint是否为合法的Unicode标量值（排除代理区）
     */
    private fun isEmojiCodePoint(codePoint: Int): Boolean {
        // Accepts any Unicode scalar value and rejects only surrogates and values above 0x10FFFF.
        // For example, 0x1F600 passes, while 0xD800 and 0x110000 make the caller throw.
        return codePoint in 0x0000..0xD7FF || codePoint in 0xE000..0x10FFFF
    }

    /**
     * Draws a tinted drawable resource centred on a filled circle. getBitmapForSize,
     * getEmojiBitmap and getBitmapForColorKey share it and differ only in how they pick the circle
     * color.
     */
    private fun drawResourceCircle(iconKey: Int, iconColor: Int, @ColorRes drawableTint: Int?): Bitmap {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(iconKey, iconColor, drawableTint), this, changeQuickRedirect, false, 180499)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // The return in the lambda leaves the whole method. When the application context is
        // missing, or the drawable cannot be loaded, the default bitmap is returned instead.
        return LarkContext.getApplication()?.let { context ->
            val drawable = AppCompatResources.getDrawable(context, iconKey)
                ?: return@let getDefaultBitmap()
            drawableTint?.let { DrawableCompat.setTint(drawable, ContextCompat.getColor(context, it)) }
            // In dark mode the circle keeps 20% of the light-mode color, so the icon sits on a
            // faint disc rather than a solid one.
            val circleColorAlpha = if (ThemeUtils.isDarkMode(context)) {
                0.2f
            } else {
                1.0f
            }
            val circleColor: Int = getAlphaColorInLightMode(context, iconColor, circleColorAlpha)
            // At density 3.0, 44dp gives a 132px square, and the circle's radius is half the
            // canvas width.
            val inputSize = UIUtils.dp2px(context, 44f)
            val res = createBitmap2(inputSize, inputSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(res)
            // Clears the new bitmap to fully transparent, so only the circle and the icon are
            // visible.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val paint = Paint()
            paint.color = circleColor
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f,
                canvas.width / 2f,
                paint
            )
            // The icon is inset 10dp on every side inside the circle. At 132px with a 30px
            // padding, its bounds are (30, 30, 102, 102).
            val padding = UIUtils.dp2px(context, 10f)
            drawable.setBounds(padding, padding, canvas.width - padding, canvas.height - padding)
            drawable.draw(canvas)
            return res
        } ?: getDefaultBitmap()
    }

    /**
     * Without an application context, returns a blank 1×1 ALPHA_8 bitmap. Otherwise it decodes a
     * fixed resource.
     */
    fun getDefaultBitmap(): Bitmap {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 180501)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        val context = LarkContext.getApplication() ?: return createBitmap2(1, 1, Bitmap.Config.ALPHA_8)
        return BitmapFactory.decodeResource(context.resources, R.drawable.ud_icon_file_round_unknow_colorful)
    }

    /**
     * The circle color is looked up from the numeric meta source.
     */
    fun getBitmapForSize(
        iconKey: Int, metaSource: Int,
        @ColorRes drawableTint: Int? = null
    ): Bitmap {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(iconKey, metaSource, drawableTint), this, changeQuickRedirect, false, 180491)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        return drawResourceCircle(iconKey, IconResolver.getColor(metaSource), drawableTint)
    }

    // 不绘制外层圆形背景，drawable铺满整个bitmap
    fun getBitmapWithoutCircle(
        iconKey: Int,
        @ColorRes drawableTint: Int? = null
    ): Bitmap {
        // Draws the drawable stretched over the whole 44dp square with no background. A missing
        // drawable or context gives the default bitmap.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(iconKey, drawableTint), this, changeQuickRedirect, false, 180494)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        return LarkContext.getApplication()?.let { context ->
            val drawable = context.getDrawable(iconKey)
                ?: return@let getDefaultBitmap()
            drawableTint?.let { DrawableCompat.setTint(drawable, ContextCompat.getColor(context, it)) }
            val inputSize = UIUtils.dp2px(context, 44f)
            val res = createBitmap2(inputSize, inputSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(res)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            res
        } ?: getDefaultBitmap()
    }

    /**
     * Same as getBitmapWithoutCircle; no circle is drawn.
     */
    fun getBitmapFromResource(iconKey: Int, @ColorRes drawableTint: Int? = null): Bitmap =
        getBitmapWithoutCircle(iconKey, drawableTint)

    /**
     * Here the caller passes the circle color directly, and no tint is applied.
     */
    fun getEmojiBitmap(iconKey: Int, iconColor: Int): Bitmap = drawResourceCircle(iconKey, iconColor, null)

    /**
     * Builds an icon from a hyphen-separated hexadecimal code point string. The steps run in
     * order: no context gives the default bitmap, a null metaKey gives the default bitmap, and an
     * unparseable metaKey gives null. After that, an optional circle background and an optional
     * shortcut overlay are added.
     */
    fun getIconBitmap(
        metaSource: Int, IconKey: String?, metaKey: String?,
        shape: IconShape, containerInfo: ContainerInfo?
    ): Bitmap? {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaSource, IconKey, metaKey, shape, containerInfo), this, changeQuickRedirect, false, 180500
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap?
        }
        LarkContext.getApplication() ?: return getDefaultBitmap()
        if (metaKey == null) {
            return getDefaultBitmap()
        }
        val input = getUnicodeBitmap(metaKey)
        // Here the result is null, not the default bitmap, so callers must handle null.
        if (input == null) {
            return null
        }
        // For the color-by-key source, the color is looked up by the IconKey string; any other
        // source looks it up by its numeric value.
        val inputWithBg = if (metaSource == DocIconType.colorByKey.getValue()) {
            IconResolver.getColor(IconKey)
        } else {
            IconResolver.getColor(metaSource)
        }
        // A null containerInfo means no shortcut overlay.
        val isAddShortCut = containerInfo?.shortCut ?: false
        // The circle is drawn only for the CIRCLE shape and only while the config flag is on.
        // Otherwise the text bitmap is returned as it is, still with a transparent background.
        return if (shape == IconShape.CIRCLE && DocsIconConfig.isCircleBackgroundColorEnabled()) {
            val resBitmap = getCircleBitmap(input, inputWithBg, true)
            if (isAddShortCut) {
                getShortcutBitmap(resBitmap)
            } else {
                resBitmap
            }
        } else {
            if (isAddShortCut) {
                getShortcutBitmap(input)
            } else {
                input
            }
        }
    }

    /**
     * Overlays the shortcut drawable on a copy of the input. A null input or a missing context is
     * logged and gives the default bitmap.
     */
    fun getShortcutBitmap(input: Bitmap?): Bitmap {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 180490)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        if (LarkContext.getApplication() == null || input == null) {
            LogTrace.mark("modules/platform-feature/docs-icon/", "BitmapHelper", "51")
            Log.e(TAG, "activity ${LarkContext.getApplication()} or bitmap $input, bitmap create fail")
            return getDefaultBitmap()
        }
        val shortcutDrawable = AppCompatResources.getDrawable(LarkContext.getApplication()!!,
                IconResolver.getShortcutDrawableRes())
        // A missing overlay is only logged; the method still returns a plain copy of the input.
        if (shortcutDrawable == null) {
            LogTrace.mark("modules/platform-feature/docs-icon/", "BitmapHelper", "58")
            Log.e(TAG, "shortcutDrawable null")
        }
        // Drawing happens on a mutable ARGB_8888 copy, so the caller's bitmap is never changed.
        // This matters when the input is a bitmap that is shared and reused.
        val bitmap = input.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(bitmap)
        // The overlay is stretched to the full size of the copy, so it scales with the input.
        shortcutDrawable?.setBounds(0, 0, canvas.width, canvas.height)
        shortcutDrawable?.draw(canvas)
        return bitmap
    }

    /**
     * getCircleBitmap: 给定资源图bitmap 外层处理成圆形,并按照给定容器颜色绘制背景（深色模式下alpha=20%）
     *
     * @param input: 原始bitmap
     * @param inputWithBg: 容器背景色
     * @param isDebug 未参与绘制
     * @return Bitmap 处理成圆形带背景色的bitmap
     */
    fun getCircleBitmap(input: Bitmap, inputWithBg: Int, isDebug: Boolean): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(input, inputWithBg, (if (isDebug) 1 else 0).toByte()), this, changeQuickRedirect, false, 180492
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // Paints the same circle as drawResourceCircle, using the given color instead of a
        // looked-up one.
        return LarkContext.getApplication()?.let {
            val circleColorAlpha = if (ThemeUtils.isDarkMode(it)) {
                0.2f
            } else {
                1.0f
            }
            val circleColor: Int = getAlphaColorInLightMode(it, inputWithBg, circleColorAlpha)
            val inputSize = UIUtils.dp2px(it, 44f)
            val res = createBitmap2(inputSize, inputSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(res)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val paint = Paint()
            paint.color = circleColor
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.isAntiAlias = true
            canvas.drawCircle(
                canvas.width / 2f,
                canvas.height / 2f,
                canvas.width / 2f,
                paint
            )
            // 以下只读取宽高，不参与绘制；图片统一绘制在带内边距的方形区域中
            if (input.width <= input.height) {
                canvas.width
                canvas.height
                input.height
                input.width
            }
            if (input.width > input.height) {
                canvas.height
                canvas.width
                input.width
                input.height
            }
            // The input is scaled into the square inset 10dp on each side. With a 132px canvas and
            // 30px padding, that square is (30, 30, 102, 102).
            val padding = UIUtils.dp2px(it, 10f)
            canvas.drawBitmap(
                input, null,
                Rect(padding, padding, canvas.width - padding, canvas.height - padding),
                Paint()
            )
            res
        } ?: getDefaultBitmap()
    }

    /**
     * Like getBitmapForSize, except the circle color is looked up by a string color key.
     */
    fun getBitmapForColorKey(
        iconKey: Int, iconColor: String?,
        @ColorRes drawableTint: Int? = null
    ): Bitmap {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(iconKey, iconColor, drawableTint), this, changeQuickRedirect, false, 180496)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        return drawResourceCircle(iconKey, IconResolver.getColor(iconColor), drawableTint)
    }

    /**
     * @param input unicode
     *
     * getUnicodeBitmap: 给定单个或多个unicode返回拼接unicodeBitmap背影透明bitmap
     *
     * @return Bitmap
     */
    fun getUnicodeBitmap(input: String): Bitmap? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(input), this, changeQuickRedirect, false, 180503)
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap?
        }
        // Each part split on "-" is parsed as base-16. For example, "1F44D-1F3FB" gives two code
        // points, each turned into chars and joined. Any part that is not hex, is empty, or fails
        // isEmojiCodePoint throws; the error is caught, logged, and turned into null.
        val emojiString = try {
            val codePoints = input.split("-")
            if (codePoints.size > 1) {
                val builder = StringBuilder()
                codePoints.forEach {
                    val codePoint = it.toInt(16)
                    if (isEmojiCodePoint(codePoint)) {
                        val codeStr = String(Character.toChars(codePoint))
                        builder.append(codeStr)
                    } else {
                        throw Exception("codePoint $codePoint is not emoji")
                    }
                }
                builder.toString()
            } else {
                // A single part works the same way. An empty input also lands here and fails to
                // parse.
                val codePoint = input.toInt(16)
                if (isEmojiCodePoint(codePoint)) {
                    String(Character.toChars(codePoint))
                } else {
                    throw Exception("codePoint $codePoint is not emoji")
                }
            }
        } catch (e: Exception) {
            LogTrace.mark("modules/platform-feature/docs-icon/", "BitmapHelper", "190")
            Log.e(TAG, "getUnicodeBitmap unicode error ${e.message}")
            null
        }
        emojiString ?: return null
        return LarkContext.getApplication().let {
            val inputSize = UIUtils.dp2px(it, 44f)
            val textView = TextView(it).apply {
                includeFontPadding = false
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    inputSize, inputSize
                )
                text = emojiString
            }
            // UNSPECIFIED lets the TextView take the natural size of the glyphs rather than the
            // 44dp square. That size is read back after the measure pass.
            var inputWidth =
                View.MeasureSpec.makeMeasureSpec(inputSize, View.MeasureSpec.UNSPECIFIED) // 获取宽度上的测量规格
            var inputHeight =
                View.MeasureSpec.makeMeasureSpec(inputSize, View.MeasureSpec.UNSPECIFIED)// 获取高度上的测量规格
            textView.measure(inputWidth, inputHeight)
            textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
            inputWidth = textView.measuredWidth
            inputHeight = textView.measuredHeight
            // The text is first drawn into a bitmap exactly as large as its measured size.
            val bitmap = createBitmap2(inputWidth, inputHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            textView.draw(canvas)
            canvas.save()
            // The text bitmap is then scaled to fit inside the 44dp square, keeping its aspect
            // ratio.
            val res = createBitmap2(inputSize, inputSize, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(res)
            var imageX: Float = inputSize.toFloat()
            var imageY: Float = inputSize.toFloat()
            // The longer side fills the square. For example, with a 132px square and a 60×40 text
            // bitmap, imageX is 132 and imageY is 40/60×132 = 88.
            if (bitmap.width > bitmap.height) {
                imageX = inputSize.toFloat()
                imageY = (bitmap.height.toFloat() / bitmap.width) * inputSize
            }
            if (bitmap.width <= bitmap.height) {
                imageY = inputSize.toFloat()
                imageX = (bitmap.width.toFloat() / bitmap.height) * inputSize
            }
            // Centres the scaled text. For the 88px-high case, the top is (132−88)/2 = 22, giving
            // RectF(0, 22, 132, 110).
            canvas2.drawBitmap(
                bitmap, null,
                // 居中显示
                RectF(
                    (inputSize.toFloat() - imageX) / 2, (inputSize.toFloat() - imageY) / 2,
                    (inputSize.toFloat() - imageX) / 2 + imageX, (inputSize.toFloat() - imageY) / 2 + imageY
                ),
                Paint()
            )
            res
        }
    }
}
