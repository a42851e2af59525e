/*
 * Builds the meeting UI's backgrounds, strokes and text colors from dp sizes and color resource
 * ids, turning both into pixels and color values through ViewUtils. Each drawable method makes a
 * new GradientDrawable, so a caller may change one without touching another. The named methods fix
 * their own radii and colors, while the create methods take them as arguments.
 */
package com.ss.android.vc.common.widget.shape

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils

/** The meeting's drawables: backgrounds, borders and text colors of its views (sizes in dp). */
object ShapeDrawableFactory {
    /**
     * GradientDrawable takes radii as floats, so the dp2px pixel value is widened here.
     */
    private fun dp(v: Int): Float = ViewUtils.dp2px(v).toFloat()

    private fun color(res: Int): Int = ViewUtils.getColor(res)

    /**
     * A single radius rounds all four corners alike; zero gives square corners, as
     * subtitleBackground uses.
     */
    private fun rounded(radiusDp: Int, colorRes: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = dp(radiusDp)
        setColor(color(colorRes))
    }

    /**
     * cornerRadii wants eight values, an x and a y radius per corner, in the order top-left,
     * top-right, bottom-right, bottom-left. Each corner gets the same x and y, so its arc is
     * round; for example corners(12, 12, 0, 0) rounds only the top two corners.
     */
    private fun corners(tl: Int, tr: Int, br: Int, bl: Int): FloatArray =
        floatArrayOf(dp(tl), dp(tl), dp(tr), dp(tr), dp(br), dp(br), dp(bl), dp(bl))

    /**
     * Sets only a stroke and no fill color, so the inside shows whatever lies behind the view.
     */
    @JvmStatic
    fun createStrokeDrawable(radiusDp: Int, strokeDp: Int, colorRes: Int): GradientDrawable = GradientDrawable().apply {
        cornerRadius = dp(radiusDp)
        setStroke(ViewUtils.dp2px(strokeDp), color(colorRes))
    }

    @JvmStatic
    fun createStrokeDrawable(tl: Int, tr: Int, br: Int, bl: Int, strokeDp: Int, colorRes: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadii = corners(tl, tr, br, bl)
            setStroke(ViewUtils.dp2px(strokeDp), color(colorRes))
        }

    @JvmStatic
    fun createStroke(radiusDp: Int, strokeDp: Int, colorRes: Int): GradientDrawable = createStrokeDrawable(radiusDp, strokeDp, colorRes)

    /**
     * Adds a fill in the second color to the plain stroke drawable; the result is one drawable,
     * not a state list.
     */
    @JvmStatic
    fun createStrokeWithPressed(radiusDp: Int, strokeDp: Int, colorRes: Int, pressedColorRes: Int): GradientDrawable =
        createStrokeDrawable(radiusDp, strokeDp, colorRes).apply { setColor(color(pressedColorRes)) }

    @JvmStatic
    fun getAsHintBorderDrawable(): GradientDrawable = createStrokeDrawable(8, 2, R.color.function_success_fill_default)

    @JvmStatic
    fun createSolidDrawable(colorRes: Int): GradientDrawable = GradientDrawable().apply { setColor(color(colorRes)) }

    @JvmStatic
    fun createRoundedDrawable(radiusDp: Int, colorRes: Int): GradientDrawable = rounded(radiusDp, colorRes)

    @JvmStatic
    fun createCornerDrawable(tl: Int, tr: Int, br: Int, bl: Int, colorRes: Int, alpha: Float): GradientDrawable =
        GradientDrawable().apply {
            cornerRadii = corners(tl, tr, br, bl)
            setColor(color(colorRes))
            // alpha runs from 0 to 1 and is scaled to the drawable's 0 to 255 range, then
            // truncated: 0.5 gives 127.
            this.alpha = (alpha * 255).toInt()
        }

    @JvmStatic
    fun createRoundRect(tl: Int, tr: Int, br: Int, bl: Int, colorRes: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadii = corners(tl, tr, br, bl)
            setColor(color(colorRes))
        }

    @JvmStatic
    fun createNormalBg(): GradientDrawable = rounded(8, R.color.udtoken_btn_text_bg_neutral_pressed)

    @JvmStatic
    fun createNormalImmersedBg(): GradientDrawable = rounded(8, R.color.bg_float)

    /**
     * Rounded 12 dp on top and square at the bottom; createDownShape is its mirror.
     */
    @JvmStatic
    fun createPanelBackground(): GradientDrawable = GradientDrawable().apply {
        cornerRadii = corners(12, 12, 0, 0)
        setColor(color(R.color.bg_float))
    }

    @JvmStatic
    fun createDownShape(): GradientDrawable = GradientDrawable().apply {
        cornerRadii = corners(0, 0, 12, 12)
        setColor(color(R.color.bg_float))
    }

    @JvmStatic
    fun createUpShape(): GradientDrawable = GradientDrawable().apply {
        cornerRadii = corners(12, 12, 0, 0)
        setColor(color(R.color.bg_float))
    }

    @JvmStatic
    fun iconButtonBackground(): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color(R.color.udtoken_btn_text_bg_neutral_pressed))
    }

    /**
     * ColorStateList.valueOf gives one color for every state.
     */
    @JvmStatic
    fun iconTintList(): ColorStateList = ColorStateList.valueOf(color(R.color.icon_n1))

    @JvmStatic
    fun dividerBackground(): GradientDrawable = GradientDrawable().apply { setColor(color(R.color.line_border_card)) }

    @JvmStatic
    fun floatSubtitleBackground(): GradientDrawable = rounded(8, R.color.bg_float)

    @JvmStatic
    fun subtitleBackground(): GradientDrawable = rounded(0, R.color.bg_float)

    @JvmStatic
    fun paidTagBackground(): GradientDrawable = rounded(4, R.color.ud_I200)

    @JvmStatic
    fun getIconBackground(): GradientDrawable = rounded(6, R.color.udtoken_btn_text_bg_neutral_pressed)

    @JvmStatic
    fun getButtonBackground(): GradientDrawable = rounded(6, R.color.bg_float)

    @JvmStatic
    fun getButtonTextColor(): ColorStateList = ColorStateList.valueOf(color(R.color.text_title))

    @JvmStatic
    fun getLinkTextColor(): ColorStateList = ColorStateList.valueOf(color(R.color.primary_content_default))

    @JvmStatic
    fun controlTextColor(): ColorStateList = ColorStateList.valueOf(color(R.color.text_caption))

    @JvmStatic
    fun avatarBadgeBackground(): GradientDrawable = rounded(8, R.color.ud_I200)
}
