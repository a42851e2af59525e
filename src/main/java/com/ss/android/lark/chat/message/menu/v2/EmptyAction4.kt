/*
 * No-op callback; ActionWrapperCallback assigns it to afterAnimation after running.
 */
package com.ss.android.lark.chat.message.menu.v2

internal object EmptyAction4 : () -> Unit { override fun invoke() {} }
