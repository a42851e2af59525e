/*
 * A stateless singleton () -> Unit whose invoke does nothing at all.
 */
package com.ss.android.lark.chat.message.menu.v2

internal object EmptyAction5 : () -> Unit { override fun invoke() {} }
