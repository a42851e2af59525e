package com.ss.android.lark.newforward.messageforward

import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.forwardv3.configuration.BasicDialogContentConfig
import com.ss.android.lark.forwardv3.configuration.listener.OnCustomForwardConfirmDialogContentView

/** How the forward dialog shows forwarded messages. */
object ClickListener {
    /** Fills the forward dialog's content area for one kind of message. */
    interface DialogContentRenderer {
        fun fillContentView(
            activity: Activity,
            message: Message?,
            contentParent: ConstraintLayout,
            content: BasicDialogContentConfig,
            callback: OnCustomForwardConfirmDialogContentView.ContentViewCallback?
        )
    }
}
