package com.ss.android.lark.forwardv3.confirm.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.widget.richtext.RichText

/** Fills the forward confirm dialog and hears its buttons. */
interface ForwardConfirmListener {
    fun setupBaseContent(layout: ConstraintLayout)

    fun setupCustomContent(layout: ConstraintLayout)

    fun onConfirmClicked()

    fun onCancelClicked()

    /** The user sends, with the note typed (as text and as rich text). */
    fun sendForward(extraMessage: String, extraParagraph: RichText)
}
