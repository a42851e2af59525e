/*
 * Append-style chip state that never shows an appended label. Instead it builds its own bordered
 * background drawable from the inherited background color. The stroke uses dragColor while a drag
 * border is requested and the border color otherwise.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.entity.chipstate

import android.graphics.drawable.Drawable

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.utils.BitmapUtils
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R

class TimeState : AppendState() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(68113)
        }
    }

    override fun showAppendStr(): Boolean {
        return false
    }

    override fun getColorBgWithBorderDrawable(roundRectRadius: Int, strokeWidth: Int, showDragBorder: Boolean): Drawable {
        // The boolean reaches the hook as a byte, 1 for true and 0 for false. A supported result
        // is returned as the drawable and skips the build below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(roundRectRadius, strokeWidth,
                if (showDragBorder) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 128106)
        if (result.isSupported) {
            return result.result as Drawable
        }
        val borderColor = getBorderColor()
        val pressColor = if (showDragBorder) dragColor else borderColor
        val square = ResourceUtils.getDimensionPixelSize(R.dimen.dp_4)
        // All four entries of the radius array equal roundRectRadius. The dp_4 size in pixels is
        // passed for both of the last two arguments.
        return BitmapUtils.getCustomCornerColorDrawable(backGroundColor
                , floatArrayOf(roundRectRadius.toFloat(), roundRectRadius.toFloat(), roundRectRadius.toFloat()
                , roundRectRadius.toFloat())
                , strokeWidth, pressColor, square, square)
    }

}
