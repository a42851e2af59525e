/*
 * Draws an event block as a CellBackground in stacked layers: a blurred shadow stroke, a fill, a
 * vertical accent bar, an inner border and a tinted icon. setBounds builds all geometry as nested
 * rounded rectangles, each inset from the previous one. It also rebuilds the bar's gradient from
 * startColor and endColor, so those colors must be set before setBounds. The setters only store
 * state, and draw reads that state when it paints. copy returns a new instance carrying only the
 * two widths, so colors, bitmap, shader and highlight state must be set again on the copy.
 */
package com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.background

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.graphics.Shader

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.CellBackground
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event.EventShapeFactory
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.jxlh.R

class EventBlockDrawable constructor(
        private val innerBorderWidth: Float = DEFAULT_INNER_BORDER_WIDTH,
        private val verticalCalendarLineWith: Float = DEFAULT_VERTICAL_LINE_WIDTH
) : CellBackground {

    /**
     * When PatchProxy reports a call as supported, each method returns or uses its result instead
     * of running its own body.
     */
    companion object {
        private const val DEFAULT_INNER_BORDER_WIDTH = 1.0f
        private const val DEFAULT_VERTICAL_LINE_WIDTH = 3.0f
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Gradient end colors, read only when setBounds rebuilds gradientShader. endColor is also used
     * for the shadow and for the non-highlighted bar.
     */
    private var startColor: Int = 0
    private var endColor: Int = 0

    override fun copy(): EventBlockDrawable {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 132447)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as EventBlockDrawable
        }
        return EventBlockDrawable(innerBorderWidth, verticalCalendarLineWith)
    }

    //cornerRadius,lineWidth 需要 dp值转px; bounds为原有bounds
    private val cornerRadius = 5.0f
    /**
     * Solid fill used by drawFill only while fillShader is null.
     */
    private var fillColor = 0
    private var bitmap: Bitmap? = null
    /**
     * Offset of the icon from the right and top edges of bounds.
     */
    private val bitmapMargin = DimenUtils.toPx(3)
    private val fillPath = Path()
    private val shadowPath = Path()
    /**
     * Width of the shadow stroke, which also sets part of the inset for every inner path.
     */
    private val strokeWidth = DimenUtils.toPx(1.5f)
    /**
     * While this stays TRANSPARENT, drawBitmap draws nothing even if a bitmap is set.
     */
    private var bitmapTint = Color.TRANSPARENT
    /**
     * When non-null, it takes priority over fillColor in drawFill.
     */
    private var fillShader: Shader? = null

    private val innerBorderPath = Path()
    /**
     * Each layer has its own Paint, so stroke width, style and shadow settings don't leak between
     * layers.
     */
    private val innerBorderPaint = Paint()

    private val verticalLinePath = Path()
    private val verticalLinePaint = Paint()

    /**
     * Built lazily in drawBitmap and reused until setBitmapTint changes the tint.
     */
    private var cachedColorFilter: ColorFilter? = null

    /**
     * Switches the vertical bar from solid endColor to gradientShader.
     */
    private var highlighted = false
    private var gradientShader: Shader? = null

    // Update bounds on change
    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        if (PatchProxy.proxy(arrayOf<Any>(left, top, right, bottom), this, changeQuickRedirect, false, 132451).isSupported) return
        // The shader captures startColor and endColor as they are now, so later color changes only
        // apply after the next setBounds.
        gradientShader = createGradientShader(left, top)
        //Bounds
        bounds.set(left, top, right, bottom)
        //ShadowPath 基于bounds, 但不需要留出有调分割线的位置
        val tmpRect = RectF(bounds)
        // tmpRect is a copy, so bounds stays unchanged; later insets shrink tmpRect cumulatively.
        // For example, with a stroke of 3, toPx(1.5) of 3 and a border of 2, the shadow is inset
        // 4.5, the border path 7 and the fill 8.
        tmpRect.inset(
                strokeWidth / 2f + DimenUtils.toPx(1.5f),
                strokeWidth / 2f + DimenUtils.toPx(1.5f)
        )
        // rewind drops the previous rectangle so paths don't pile up across bounds changes.
        shadowPath.rewind()
        shadowPath.addRoundRect(tmpRect.left, tmpRect.top, tmpRect.right, tmpRect.bottom,
                DimenUtils.toPx(cornerRadius).toFloat(), DimenUtils.toPx(cornerRadius).toFloat(), Path.Direction.CW)

        //InnerBorderPath 基于ShadowPath(bounds - strokeWidth), 但不需要留出有调分割线的位置
        val borderWidth = DimenUtils.toPx(innerBorderWidth).toFloat()
        tmpRect.inset(borderWidth / 2f + strokeWidth / 2f,
                borderWidth / 2f + strokeWidth / 2f)
        innerBorderPath.rewind()
        // Each inner corner radius shrinks by one border width, so the nested curves stay roughly
        // concentric.
        innerBorderPath.addRoundRect(tmpRect.left, tmpRect.top, tmpRect.right, tmpRect.bottom,
                DimenUtils.toPx(cornerRadius).toFloat() - borderWidth, DimenUtils.toPx(cornerRadius).toFloat() - borderWidth, Path.Direction.CW)

        //FillPath 基于InnerBorderPath(bounds - strokeWidth - borderWidth), 不需要留出有调分割线的位置
        tmpRect.inset(borderWidth / 2f, borderWidth / 2f)
        fillPath.rewind()
        fillPath.addRoundRect(tmpRect.left, tmpRect.top, tmpRect.right, tmpRect.bottom,
                DimenUtils.toPx(cornerRadius).toFloat() - borderWidth - borderWidth, DimenUtils.toPx(cornerRadius).toFloat() - borderWidth - borderWidth, Path.Direction.CW)

        //VerticalPath 基于FillPath(bounds - strokeWidth - borderWidth)
        val rectLineWidth = DimenUtils.toPx(verticalCalendarLineWith).toFloat()
        verticalLinePath.rewind()

        // The bar is a square-cornered rect at the fill's left edge, running the fill's full
        // height and rectLineWidth pixels wide.
        verticalLinePath.addRect(tmpRect.left, tmpRect.top, tmpRect.left + rectLineWidth, tmpRect.bottom, Path.Direction.CW)
    }

    /**
     * The bitmap appears only once a non-transparent tint is also set.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setFillShader(shader: Shader?) {
        fillShader = shader
    }

    fun setHighlighted(isHighlighted: Boolean) {
        highlighted = isHighlighted
    }

    /**
     * Passes the current start and end colors, plus two pixel sizes from DimenUtils, to
     * EventShapeFactory, anchored at the block's top-left corner.
     */
    private fun createGradientShader(left: Float, top: Float): Shader? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(left, top), this, changeQuickRedirect, false, 132448)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Shader
        return EventShapeFactory.createShader(left, top, intArrayOf(startColor, endColor), floatArrayOf(
                DimenUtils.toPx(2).toFloat(), DimenUtils.toPx(2.5).toFloat()))
    }

    fun setFillColor(colorID: Int) {
        this.fillColor = colorID
    }

    fun drawFill(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132446).isSupported) return
        val fillShader = fillShader
        if (fillShader != null) {
            val oldShader = paint.shader
            // Opaque white keeps the paint's alpha from fading the shader. The caller's shader is
            // restored afterwards because the same paint is shared with drawBitmap.
            paint.shader = fillShader
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawPath(fillPath, paint)
            paint.shader = oldShader
        } else {
            paint.color = fillColor
            paint.style = Paint.Style.FILL
            canvas.drawPath(fillPath, paint)
        }

    }

    /**
     * The cached filter is discarded only on a real change, so repeated calls with the same tint
     * keep reusing it.
     */
    fun setBitmapTint(colorID: Int) {
        if (bitmapTint != colorID) {
            bitmapTint = colorID
            cachedColorFilter = null
        }
    }

    fun setStartColor(colorID: Int) {
        startColor = colorID
    }

    /**
     * 绘制类型图标
     */
    fun drawBitmap(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132450).isSupported) return
        val bitmap = bitmap
        // reset clears the color, style and shader that drawFill left on the shared paint.
        paint.reset()
        if (bitmap != null && bitmapTint != Color.TRANSPARENT) {
            val oldFilter = paint.colorFilter
            var newFilter = cachedColorFilter
            if (newFilter == null) {
                // SRC_IN keeps the bitmap's alpha shape but paints it entirely in the tint color.
                newFilter = PorterDuffColorFilter(bitmapTint, PorterDuff.Mode.SRC_IN)
                cachedColorFilter = newFilter
            }
            paint.colorFilter = newFilter
            // The icon is right-aligned. For example, with right 200, margin 6 and width 24, it is
            // drawn at x 170.
            canvas.drawBitmap(bitmap,
                    bounds.right - bitmapMargin - bitmap.width,
                    bounds.top + bitmapMargin, paint)
            paint.colorFilter = oldFilter
        }
    }

    fun setEndColor(colorID: Int) {
        endColor = colorID
    }

    private val bounds = RectF(0f, 0f, 0f, 0f)
    private val shadowPaint = Paint()

    /**
     * Strokes shadowPath in endColor with a shadow layer of the same color and a blur radius of
     * toPx(3), giving a glow around the block.
     */
    private fun drawShadow(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132452).isSupported) return
        paint.strokeWidth = strokeWidth.toFloat()
        paint.style = Paint.Style.STROKE
        canvas.run {
            paint.setShadowLayer(DimenUtils.toPx(3f).toFloat(), 0f, 0f, endColor)
            paint.color = endColor
            canvas.drawPath(shadowPath, paint)
        }
    }

    /**
     * 绘制事件块内边框
     */
    private fun drawInnerBorder(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132453).isSupported) return
        // When innerBorderWidth is zero or negative, no border is drawn.
        innerBorderWidth.takeIf { it > 0 }?.let {
            paint.run {
                strokeWidth = DimenUtils.toPx(innerBorderWidth).toFloat()
                style = Paint.Style.STROKE
                color = ResourceUtils.getColor(R.color.bg_float_overlay)
                canvas.drawPath(innerBorderPath, paint)
            }
        }
    }

    private fun drawVerticalLine(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132449).isSupported) return
        verticalCalendarLineWith.takeIf { it > 0 }?.let {
            paint.run {
                // When highlighted, the bar is filled with gradientShader at full alpha, and the
                // paint's previous shader is restored afterwards. Otherwise the bar is filled with
                // endColor.
                if (highlighted) {
                    val oldShader = paint.shader
                    shader = gradientShader
                    color = Color.WHITE
                    style = Paint.Style.FILL
                    canvas.drawPath(verticalLinePath, paint)
                    paint.shader = oldShader
                } else {
                    strokeWidth = DimenUtils.toPx(verticalCalendarLineWith).toFloat()
                    style = Paint.Style.FILL
                    color = endColor
                    canvas.drawPath(verticalLinePath, paint)

                }
            }
        }
    }

    /**
     * Layer order matters: each later layer paints over the earlier ones, so the icon ends up on
     * top.
     */
    override fun draw(canvas: Canvas, paint: Paint) {
        if (PatchProxy.proxy(arrayOf<Any>(canvas, paint), this, changeQuickRedirect, false, 132454).isSupported) return
        //最底层是阴影
        drawShadow(canvas, shadowPaint)
        //其次是背景色与强调色
        drawFill(canvas, paint)
        drawVerticalLine(canvas, verticalLinePaint)
        //再次是边框
        drawInnerBorder(canvas, innerBorderPaint)
        // 最后绘制类型图标
        drawBitmap(canvas, paint)
    }
}
