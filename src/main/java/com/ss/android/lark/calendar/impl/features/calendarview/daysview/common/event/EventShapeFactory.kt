package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

import android.graphics.LinearGradient
import android.graphics.Shader
import com.bytedance.lark.pb.calendar.v1.SkinSetting
import com.norriren.component.universe_design.color.UDColorUtils

/**
 * The backgrounds of event cells, by the attendee's answer: a filled shape, a tentative (striped
 * border) shape, and the shape of the user's skin. Sizes are in dp; a dash gap is in pixels.
 */
object EventShapeFactory {
    fun createShape(fillColor: Int, strokeColor: Int, textColor: Int, radius: Number = 4f, dashWidth: Number = 0f, dashGap: Number = 0f, strokeWidth: Number = 0f): EventBackgroundDrawable =
        EventBackgroundDrawable(fillColor, strokeColor, textColor, radius.toFloat(), dashWidth.toFloat(), dashGap.toFloat(), strokeWidth.toFloat())

    fun createShape(strokeColor: Int, textColor: Int, radius: Number = 4f, dashWidth: Number = 0f, dashGap: Number = 0f, strokeWidth: Number = 0f): EventBackgroundDrawable =
        createShape(UDColorUtils.getAlphaColor(strokeColor, 0.1f), strokeColor, textColor, radius, dashWidth, dashGap, strokeWidth)

    fun createTentativeShape(strokeColor: Int, textColor: Int, skinType: SkinSetting.SkinType, radius: Number = 4f, dashWidth: Number = 4f, dashGap: Number = 4f, strokeWidth: Number = 1f): EventBackgroundDrawable =
        createShape(UDColorUtils.getAlphaColor(strokeColor, skinAlpha(skinType)), strokeColor, textColor, radius, dashWidth, dashGap, strokeWidth)

    fun createSkinShape(strokeColor: Int, textColor: Int, skinType: SkinSetting.SkinType, radius: Number = 4f, dashWidth: Number = 0f, dashGap: Number = 0f, strokeWidth: Number = 0f): EventBackgroundDrawable =
        createShape(UDColorUtils.getAlphaColor(strokeColor, skinAlpha(skinType)), strokeColor, textColor, radius, dashWidth, dashGap, strokeWidth)

    /** The tint of a source icon on a cell whose end colour is [color]: lighter on the dark skin. */
    fun getBitmapTintColor(color: Int, skinType: SkinSetting.SkinType?): Int =
        if (skinType == SkinSetting.SkinType.DARK) UDColorUtils.getAlphaColor(color, 0.7f) else color

    /** A horizontal gradient from [left], [top] through the colours, over the widths (pixels) summed. */
    fun createShader(left: Float, top: Float, colors: IntArray, widths: FloatArray): Shader =
        LinearGradient(left, top, left + widths.sum(), top, colors, null, Shader.TileMode.CLAMP)

    private fun skinAlpha(skinType: SkinSetting.SkinType): Float = if (skinType == SkinSetting.SkinType.DARK) 0.3f else 0.15f
}
