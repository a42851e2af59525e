/*
 * Refuses multi-select for merged-forward summary messages and for messages whose stream is still
 * preparing or transporting, and shows a toast that explains why. A new toast replaces any that is
 * still on screen.
 */
package com.ss.android.lark.myai.chat

import android.content.Context
import com.norriren.component.universe_design.toast.ToastHandle
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.biz.im.api.extension.message.MultiSelectInterceptor
import com.ss.android.lark.chat.entity.message.MessageStreamStatus
import com.ss.android.lark.chat.item.MessageItem
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.myai.util.SummarizeMessageHelper
import java.util.EnumSet

/**
 * 消息多选拦截器，用于拦截不支持特定消息类型（如 [com.ss.android.lark.myai.util.SummarizeMessageHelper.isMergedForwardSummarize]）的多选操作。
 */
@Suppress("SpellCheckingInspection")
class MyAIMultiSelectInterceptor(private val context: Context) : MultiSelectInterceptor {
    private var toast: ToastHandle? = null
    /**
     * The lazy value takes no lock, so it assumes access from a single thread.
     */
    private val unsupportedStatuses by lazy(LazyThreadSafetyMode.NONE) {
        EnumSet.of(MessageStreamStatus.Prepare, MessageStreamStatus.Transport)
    }

    override fun checkMultiSelectBlocked(item: MessageItem<*>): Boolean {
        // Checked first, so a summary that is also still streaming shows only the summary toast.
        if (SummarizeMessageHelper.isMergedForwardSummarize(item.message)) {
            showToast(R.string.MyAI_IM_CollabRecordsCantMultiselect_Toast)
            return true
        }
        if (item.streamStatus in unsupportedStatuses) {
            showToast(R.string.MyAI_IM_GeneratingResponseSelectLater_Toast)
            return true
        }
        return false
    }

    private fun showToast(resId: Int) {
        // Cancelling the previous toast keeps repeated blocked taps from stacking messages.
        toast?.cancel()
        val newToast = UDToast.makeToast(context, resId)
        newToast.show()
        toast = newToast
    }
}
