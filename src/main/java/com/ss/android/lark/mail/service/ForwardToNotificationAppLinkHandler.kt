/*
 * Opens a mail message from a notification app link. handle reads the thread, message, label and
 * account IDs from the link's query string, marks the open as coming from a notification, then
 * loads the mail setting. Only the setting callback decides which IDs to use, preloads the message
 * and navigates, and it gives up if the setting is missing or took ten seconds or more to arrive.
 * canOpen accepts any link with a context and a non-empty URL.
 */
package com.ss.android.lark.mail.service

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.entity.MailUserInfo
import com.ss.android.lark.mail.impl.message.preload.MessagePreloader
import com.ss.android.lark.mail.impl.message.preload.PreloadManager
import com.ss.android.lark.mail.impl.monitor.MailMonitor
import com.ss.android.lark.mail.impl.monitor.NewStatistics
import com.ss.android.lark.mail.impl.monitor.event.OpenMailEvent
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.service.MailServiceManager
import com.ss.android.lark.mail.impl.service.data.AbsDataManager

class ForwardToNotificationAppLinkHandler : AppLinkHandler() {
    companion object {
        private const val TAG = "ForwardToNotificationAppLinkHandler"
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun handle(
        context: Context?,
        appLink: AppLink?
    ): Boolean {
        Log.i(TAG, "handle")
        // A false return here reports that the link was not handled at all.
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.getUrl())) {
            Log.e(TAG, "handle invalid parameter")
            return false
        }

        // 解析AppLink的参数列表
        val uri = Uri.parse(appLink.getUrl())
        // threadID and messageID are vars because the setting callback may reassign them before
        // opening.
        var threadID = uri.getQueryParameter("thread_id")
        var messageID = uri.getQueryParameter("message_id")
        val labelID = uri.getQueryParameter("label_id")
        val accountID = uri.getQueryParameter("account_id")
        val sentThreadID = uri.getQueryParameter("conversation_thread_id")
        val sentMessageID = uri.getQueryParameter("conversation_sent_msg_id")
        Log.i(
            TAG,
            "handle, messageID: $messageID, threadID: $threadID, " +
                    "labelID: $labelID, accountID: $accountID, " +
                    "sentThreadID: $sentThreadID, sentMessageID: $sentMessageID"
        )

        // 检查参数有效性: accountID、mailID、threadID、labelID不可缺一
        if (TextUtils.isEmpty(accountID)
            || TextUtils.isEmpty(messageID)
            || TextUtils.isEmpty(threadID)
            || TextUtils.isEmpty(labelID)
        ) {
            // A link missing any required ID still returns true, so it counts as handled even
            // though nothing opens.
            return true
        }

        // The entrance and start time are recorded before the setting request so the open-mail
        // timing includes that wait.
        MailMonitor.getInstance().setEntrance(MailMonitor.Entrance.NOTIFICATION)
        OpenMailEvent.startTime = System.currentTimeMillis()

        // 拉取Setting
        val requestStartTime = System.currentTimeMillis()
        MailServiceManager.getInstance().loadSetting(object : AbsDataManager.LoadCallback<MailUserInfo>() {
            override fun onStart() {
                Log.i(TAG, "handle, load setting data start")
            }

            override fun onError(e: ErrorResult?) {
                Log.i(TAG, "handle, load setting data error: $e")
            }

            override fun onSuccess(setting: MailUserInfo?) {
                Log.i(TAG, "handle, load setting data success")
                // Setting为空时无法跳转
                if (setting?.isConversationMode() == null) {
                    Log.i(TAG, "handle, found setting null")
                    return
                }

                // 当前时间 - 跳转前的时间 已经超过10S，则认为请求已超时，无法跳转
                val requestEndTime = System.currentTimeMillis()
                // Example: a request started at 1000 ms and answered at 11000 ms gives 10000, so
                // nothing opens; an answer at 10999 ms still opens.
                if (requestEndTime - requestStartTime >= 10000) {
                    Log.i(TAG, "handle, found request reached time limit")
                    return
                }

                // 会话模式下，原始会话参数不为空时跳转到原始会话
                if (setting.isConversationMode()) {
                    // In conversation mode the sent-message IDs replace the notified ones only
                    // when both are present.
                    if (!TextUtils.isEmpty(sentThreadID) && !TextUtils.isEmpty(
                            sentMessageID
                        )
                    ) {
                        threadID = sentThreadID
                        messageID = sentMessageID
                    }
                } else {
                    // Outside conversation mode the message ID doubles as the thread ID, so the
                    // message opens on its own.
                    threadID = messageID
                }

                if (TextUtils.isEmpty(threadID)) {
                    threadID = messageID
                }
                MessagePreloader.getInstance().preload(threadID, messageID, labelID, accountID, true)
                // Set before openMessage so the flag is already true when navigation starts.
                PreloadManager.openFromNotification = true
                MailFeedNavigator.openMessage(context, threadID, messageID, "", accountID, true)
            }
        })

        // Uses whatever threadID and messageID hold once loadSetting returns, which are the link's
        // values unless the callback has already reassigned them.
        NewStatistics.trackOpenMail(threadID, messageID, "mail_detail")
        return true
    }

    /**
     * Only checks the context and URL, not the query parameters that handle needs.
     */
    override fun canOpen(context: Context?, appLink: AppLink?): Boolean {
        Log.i(TAG, "canOpen")
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.getUrl())) {
            Log.e(TAG, "canOpen invalid parameter")
            return false
        }
        return true
    }
}
