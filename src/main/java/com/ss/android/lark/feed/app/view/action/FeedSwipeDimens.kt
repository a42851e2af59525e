/*
 * Converts dp values to pixels for the swipe views by delegating to UIHelper.dp2px.
 */
package com.ss.android.lark.feed.app.view.action

import com.ss.android.lark.utils.UIHelper

object FeedSwipeDimens {

    fun dp2px(value: Float): Int {
        return UIHelper.dp2px(value)
    }
}
