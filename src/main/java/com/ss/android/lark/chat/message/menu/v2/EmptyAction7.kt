/*
 * A stateless singleton () -> Unit whose invoke does nothing at all.
 */
package com.ss.android.lark.chat.message.menu.v2

internal object EmptyAction7 : () -> Unit { override fun invoke() {} }
