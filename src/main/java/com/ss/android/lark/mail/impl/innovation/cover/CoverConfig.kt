/*
 * Supplies cover heights: a fixed 112 dp converted once to pixels, and tall or short heights taken
 * as 30% or 16% of the real screen height.
 */
package com.ss.android.lark.mail.impl.innovation.cover

import android.content.Context
import com.norriren.framework.utils.DeviceUtils
import com.ss.android.lark.utils.UIHelper

interface CoverConfig {
    companion object {
        private val coverHeight = UIHelper.dp2px(112F)

        fun getCoverHeight() = coverHeight

        /**
         * For example, a 2400 px screen gives 720 px here; toInt truncates any fraction.
         */
        fun tallCoverHeight(context: Context) = (DeviceUtils.getRealScreenHeight(context) * 0.3).toInt()

        fun shortCoverHeight(context: Context) = (DeviceUtils.getRealScreenHeight(context) * 0.16).toInt()
    }
}
