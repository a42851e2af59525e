/*
 * Dialog button listener that only reports a cancel click to statistics and does nothing else.
 */
package com.ss.android.lark.mail.impl.compose.inlineai

import android.content.DialogInterface
import com.ss.android.lark.mail.impl.monitor.NewStatistics

internal object CancelClickListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        NewStatistics.reportInlineAIDialogClick("cancel")
    }
}
