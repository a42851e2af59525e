/*
 * Runs on the UI callback executor once a recording or text-only send finishes, posting the final
 * message status and then reporting any speech-to-text error. It reads errorMessage and textOnly
 * from the shared VoiceInputHandler when it runs, not when it was scheduled, so a late
 * AudioUploadCallback.onError is still seen. The text, by contrast, is the pendingText that
 * updateFinishState captured when it scheduled this runnable.
 */
package com.ss.android.lark.chatthread.view

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.chatwindow.ChatWindowDialogs
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.message.MessageStatistics
import com.obralix.lark.component.logger.trace.ComponentLogger

class FinishStateRunnable(private val text: String?, private val view: ChatThreadView, private val audioId: String?, private val handler: VoiceInputHandler, private val immediate: Boolean) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169804).isSupported) {
            return
        }
        // The status update comes first and does not depend on any error, so the message is
        // finalized even when conversion failed.
        view.updateMessageStatus(audioId, 0, text, true, intArrayOf(), false)
        if (!TextUtils.isEmpty(handler.errorMessage)) {
            // errorMessage is a mutable property and cannot be smart-cast, so it is read into a
            // local to get a non-null value.
            val errorMessage = handler.errorMessage ?: return
            val message = "updateFinishState:$audioId/$errorMessage"
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$updateFinishState$1", "1384")
            Log.w("ChatThreadView2", message)
            MessageStatistics.markFinish(handler.textOnly, errorMessage)
            // 语音转文本失败，但可以发送纯文本消息
            if (handler.textOnly && !immediate) {
                // The dialog appears only when textOnly is set and this run was delayed.
                // onSendTextOnly passes view.hasAudioText as immediate, so a text-only send that
                // already has recognized text skips the dialog.
                ChatWindowDialogs.show(view.getContext(), "", UIUtils.getString(view.getContext(), R.string.Lark_Chat_AudioConvertedFailedOnlySendText))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83351)
        }
    }
}
