/*
 * Renders the scroll flag as "should_show_scroll :true" or "should_show_scroll :false".
 */
package com.ss.android.lark.calendar.impl.rustadapter.service

import kotlin.jvm.functions.Function1

object ScrollVisibilityLogger : Function1<Boolean, String> {
    override fun invoke(shouldShowScroll: Boolean): String {
        return "should_show_scroll :$shouldShowScroll"
    }
}
