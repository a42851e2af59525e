package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.LinearGradient
import android.graphics.Shader
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.component.universe_design.color.UDColorUtils

/**
 * Event colours for the skins, and the stripes of events not yet answered.
 */
object EventColorMapper {
    /** The colour as the skin shows it: softened on the dark skin. */
    fun mapColor(color: Int, skinType: SkinSetting.SkinType): Int =
        if (skinType == SkinSetting.SkinType.DARK) UDColorUtils.getAlphaColor(color, 0.8f) else color

    /** Diagonal stripes of the colours, each as wide as its width (pixels), repeated. */
    fun createStripeShader(colors: IntArray, widths: FloatArray): Shader {
        val total = widths.sum()
        val stops = FloatArray(colors.size * 2)
        val stripeColors = IntArray(colors.size * 2)
        var start = 0f
        colors.forEachIndexed { i, color ->
            stops[i * 2] = start / total
            start += widths[i]
            stops[i * 2 + 1] = start / total
            stripeColors[i * 2] = color
            stripeColors[i * 2 + 1] = color
        }
        return LinearGradient(0f, 0f, total, total, stripeColors, stops, Shader.TileMode.REPEAT)
    }
}
