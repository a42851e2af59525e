/*
 * Returns 28 dp in pixels, recomputed by UIHelper.dp2px on each call.
 */
package com.ss.android.lark.chat.message.menu.v2

import com.ss.android.lark.utils.UIHelper

internal object PaddingDp28Provider : () -> Int { override fun invoke(): Int = UIHelper.dp2px(28f) }
