/*
 * Draws a wiki space icon: a rounded rectangle with an optional tinted outline and a centered bold
 * text label, all scaled from a 32dp reference size. It can also render itself into an off-screen
 * bitmap. Callers set tintColor, textString, bitmapWidth and bitmapHeight, then call
 * renderToBitmap. That method creates the bitmap through createBitmapSafe and runs the view's own
 * draw, which reaches onDraw. All geometry uses bitmapWidth and bitmapHeight, not the laid-out
 * view size.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import com.bytedance.covode.number.Covode
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.text.CharUtils
import com.bytedance.ee.util.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.util.DesignTypefaceUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.monitor.bitmap.BitmapSizeHelper

import java.util.Locale

class WikiSpaceIconView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0, defStyleRes: Int = 0): View(context, attrs, defStyleAttr, defStyleRes){

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(29500)
        }

        /**
         * Pixel sizes computed once when the companion object is initialized and shared by every
         * instance; strokeWidth insets each rectangle, and the other sizes feed the scaled radius
         * and text size.
         */
        private var strokeWidth = DimenUtils.dpToPx(1).toFloat()
        private var cornerRadiusBase = DimenUtils.dpToPx(8).toFloat()
        private var referenceSize = DimenUtils.dpToPx(32).toFloat()
        private var textSizeBase = DimenUtils.spToPx(18).toFloat()

        /**
         * Creates a bitmap and lets BitmapSizeHelper replace the width, height and config; with
         * any other array size the caller's arguments reach Bitmap.createBitmap unchanged.
         */
        @JvmStatic
        fun createBitmapSafe(width: Int, height: Int, config: Bitmap.Config): Bitmap {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(width, height, config),
                null,
                changeQuickRedirect,
                true,
                65350
            )
            if (result.isSupported) {
                return result.result as Bitmap
            }

            var newWidth = width
            var newHeight = height
            var newConfig = config
            // The monitor may substitute the arguments; it hands back all three when it does
            val args = BitmapSizeHelper.adjustCreateArgs(
                width,
                height,
                config
            )
            if (args.size == 3) {
                newWidth = args[0] as Int
                newHeight = args[1] as Int
                newConfig = args[2] as Bitmap.Config
            }
            return Bitmap.createBitmap(newWidth, newHeight, newConfig)
        }
    }

    private val paint = Paint()
    /**
     * Color resource id passed to Resources.getColor; when null, no outline is drawn and the label
     * is not recolored.
     */
    var tintColor: Int? = null
    /**
     * Label text; when null, only the rounded rectangle is drawn.
     */
    var textString: String? = null
    /**
     * Target size in pixels for renderToBitmap and for every coordinate in onDraw; both must be
     * positive for renderToBitmap to produce a bitmap.
     */
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0

    // Scaled from the 32dp reference icon size
    private val borderRadius
        get() = cornerRadiusBase * bitmapWidth / referenceSize
    /**
     * Same scaling as the radius: if dpToPx(8), dpToPx(32) and spToPx(18) come to 16, 64 and 36, a
     * bitmapWidth of 128 gives radius 16*128/64 = 32 and text size 36*128/64 = 72.
     */
    private val textSize
        get() = textSizeBase * bitmapWidth / referenceSize

    /**
     * Returns null when either size is zero or negative, or when creating or drawing the bitmap
     * throws an Exception; otherwise it returns a bitmapWidth by bitmapHeight ARGB_8888 bitmap
     * holding this view's drawing.
     */
    fun renderToBitmap(): Bitmap?{
        // When the proxy reports the call as supported, its result replaces the whole method body.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65348)
        return if(result.isSupported) {
            result.result as Bitmap?
        } else {
            if(bitmapWidth > 0 && bitmapHeight > 0) {
                try {
                    var bitmap = createBitmapSafe(
                        width = bitmapWidth,
                        height = bitmapHeight,
                        config = Bitmap.Config.ARGB_8888
                    ).apply {
                        // Inside apply, draw resolves to the view's own draw(Canvas), so onDraw
                        // paints into the new bitmap's canvas.
                        Canvas(this).also { canvas ->
                            draw(canvas)
                        }
                    }
                    bitmap
                } catch (e: Exception){
                    Logger.error("WikiSpaceIconView", "createBitmap fail: $e")
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Returns true at the first character CharUtils.isWideChar accepts; null and empty strings
     * give false.
     */
    private fun hasWideChar(s: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 65347)
        if (result.isSupported) {
            return result.result as Boolean
        }

        s ?: return false
        if (s.isEmpty()) return false
        for (c in s) {
            if (CharUtils.isWideChar(c)){
                return true
            }
        }
        return false
    }

    /**
     * Draws in three passes with one shared paint: the optional outline, then the bg_float fill,
     * then the label. Each pass resets the paint fields it relies on.
     */
    override fun onDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 65349).isSupported) {
            return
        }

        super.onDraw(canvas)

        tintColor?.also { colorValue ->
            paint.color = context.resources.getColor(colorValue)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.isAntiAlias = true
            // The rectangle is inset by strokeWidth on each side; since a stroke is centered on
            // its path, the later fill over the same rectangle covers the stroke's inner half.
            canvas?.drawRoundRect(
                RectF(
                    strokeWidth,
                    strokeWidth,
                    bitmapWidth - strokeWidth,
                    bitmapHeight - strokeWidth
                ),
                borderRadius,
                borderRadius,
                paint
            )
        }
        // Drawn after the outline, so the fill sits on top of it.
        paint.color = context.resources.getColor(R.color.bg_float)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        canvas?.drawRoundRect(
            RectF(
                strokeWidth,
                strokeWidth,
                bitmapWidth - strokeWidth,
                bitmapHeight - strokeWidth
            ),
            borderRadius,
            borderRadius,
            paint
        )
        // Text without wide characters is drawn upper-cased
        if (!hasWideChar(textString) && textString != null) {
            // Locale.ROOT keeps the upper-casing independent of the device locale; an empty string
            // still reaches drawText and shows nothing.
            textString?.uppercase(Locale.ROOT)?.also { capitalText ->
                tintColor?.also { colorValue ->
                    paint.color = context.resources.getColor(colorValue)
                }
                paint.style = Paint.Style.FILL
                paint.textSize = textSize
                paint.typeface = DesignTypefaceUtils.getTypeface(context, Typeface.BOLD)
                paint.fontMetrics.also { fontMetrics ->
                    val textX = (bitmapWidth - paint.measureText(capitalText)) / 2
                    // Ascent is negative, so this moves the baseline down to center the glyphs
                    // vertically: bitmapHeight 64, ascent -20 and descent 6 give 32 - (-14)/2 =
                    // 39. bitmapHeight / 2 is integer division, so a height of 65 also gives 32.
                    val textY =
                        bitmapHeight / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2
                    canvas?.drawText(capitalText, textX, textY, paint)
                }
            }
        } else textString?.also { chineseText ->
            tintColor?.also { colorValue ->
                paint.color = context.resources.getColor(colorValue)
            }
            // Reached for text that contains a wide character, which is drawn as given without
            // upper-casing; for null text nothing is drawn. The centering math matches the branch
            // above.
            paint.style = Paint.Style.FILL
            paint.textSize = textSize
            paint.typeface = DesignTypefaceUtils.getTypeface(context, Typeface.BOLD)
            paint.fontMetrics.also { fontMetrics ->
                val textX = (bitmapWidth - paint.measureText(chineseText)) / 2
                val textY =
                    bitmapHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2
                canvas?.drawText(chineseText, textX, textY, paint)
            }
        }
    }
}
