/*
 * Resource helpers for the reaction widgets.
 */
package com.ss.android.lark.reaction.widget.utils

import android.content.Context
import androidx.core.content.ContextCompat

/** Resources of the reaction widgets. */
object ReactionWidgetUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
