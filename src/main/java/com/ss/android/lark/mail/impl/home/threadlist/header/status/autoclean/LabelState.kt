/*
 * Immutable header state that the view model replaces field by field through copy.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.status.autoclean

import com.norriren.arch.jack.ViewState

data class LabelState(
    val labelId: String,
    val isEmpty: Boolean,
    val needShow: Boolean,
    val isLarkServer: Boolean
): ViewState
