/*
 * Draws each ColorSpot as an oval filled with a radial gradient. The gradient runs from the spot's
 * colour at its opacity in the centre to the same colour fully transparent at the rim.
 * setColorSpots replaces the whole list and asks for a redraw.
 */
package com.norriren.component.aurora

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * A background of soft colour spots: each spot is an oval of its colour, faded to clear at its rim.
 */
class AuroraView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    class ColorSpot(val color: Int, val opacity: Float, val x: Int, val y: Int, val width: Int, val height: Int)

    private val spots = ArrayList<ColorSpot>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColorSpots(vararg colorSpots: ColorSpot) {
        spots.clear()
        spots.addAll(colorSpots)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (spot in spots) {
            // Opacity 0.5 gives alpha 127, and 1.5 is clamped to 255. The colour's own alpha is
            // then replaced by this value.
            val alpha = (spot.opacity * 255).toInt().coerceIn(0, 255)
            val center = (spot.color and 0x00FFFFFF) or (alpha shl 24)
            val cx = spot.x + spot.width / 2f
            val cy = spot.y + spot.height / 2f
            // The radius is half the longer side. On a 200×100 spot it is 100, so the colour fades
            // fully only at the ends of the long axis.
            val radius = maxOf(spot.width, spot.height) / 2f
            // Spots of zero or negative size are skipped.
            if (radius <= 0f) continue
            paint.shader = RadialGradient(cx, cy, radius, center, spot.color and 0x00FFFFFF, Shader.TileMode.CLAMP)
            canvas.drawOval(spot.x.toFloat(), spot.y.toFloat(), (spot.x + spot.width).toFloat(), (spot.y + spot.height).toFloat(), paint)
        }
    }
}
