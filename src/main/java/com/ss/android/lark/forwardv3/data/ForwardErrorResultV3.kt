package com.ss.android.lark.forwardv3.data

import com.norriren.framework.callback.Entity.ErrorResult

/**
 * A failed forward as the forward page shows it: its message, whether in a dialog (with a title)
 * or a toast, and whether the page closes after.
 */
class ForwardErrorResultV3 @JvmOverloads constructor(
    private val displayMessage: String?,
    private val isDialog: Boolean,
    val title: String? = null,
    val isWillClose: Boolean = false
) : ErrorResult(displayMessage ?: "") {
    override val message: String?
        get() = displayMessage

    fun isIsDialog(): Boolean = isDialog
}
