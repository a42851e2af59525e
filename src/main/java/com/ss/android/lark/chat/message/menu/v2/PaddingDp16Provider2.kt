/*
 * Same value as PaddingDp16Provider: 16 dp in pixels via UIHelper.dp2px.
 */
package com.ss.android.lark.chat.message.menu.v2

import com.ss.android.lark.utils.UIHelper

internal object PaddingDp16Provider2 : () -> Int { override fun invoke(): Int = UIHelper.dp2px(16f) }
