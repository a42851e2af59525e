/*
 * Handles the reply to a feed message-list request for one mail thread. On success it builds a
 * result from the response, sorts the items by creation time, picks the message the view should
 * scroll to, binds the result to the view, passes it to the view's data callback, then replaces
 * the view's messages with the sorted items. An empty reply with no last message time is reported
 * as an empty feed. An empty reply with retrying still allowed triggers one reload from position
 * 0. Any other empty reply, a null reply or a request error goes to the data callback's onError.
 */
package com.ss.android.lark.mail.impl.message.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.obralix.lark.component.logger.location.LogLocation
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.message.preload.BaseDataPreLoader
import com.ss.android.lark.mail.impl.monitor.event.MailMonitorEvent
import com.ss.android.lark.utils.HighlightUtils
import kotlin.jvm.internal.Ref

class FeedMessageListGetDataCallback(
    retryOnEmpty: Ref.BooleanRef,
    private val view: FeedMessageListView,
    private val beforeTime: Ref.LongRef,
    private val fromNotify: Ref.BooleanRef,
    private val lastMessageTime: Ref.LongRef
) : IGetDataCallback<MailGetFromViewResponse> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(105134)
        }
    }

    /**
     * Copied from the Ref once, at construction, so clearing it does not change the caller's flag.
     * The retry passes this same instance, so each callback retries at most once.
     */
    private var retryOnEmpty: Boolean = retryOnEmpty.element

    fun handleResponse(response: MailGetFromViewResponse?) {
        // Returns early when PatchProxy reports the call as supported; none of the handling below
        // runs then.
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 233022).isSupported) return
        if (response != null) {
            LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "436")
            Log.i("FeedMessageListView", "getData onSuccess hasMore:" + response.has_more + " size:" + response.msg_items.size)
            MailMonitorEvent.lastStepTime = System.currentTimeMillis()
            if (!response.msg_items.isEmpty()) {
                LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "439")
                Log.i("FeedMessageListView", "data not empty, goto render")
                MailMonitorEvent.lastStepTime = System.currentTimeMillis()
                val result = view.buildResult(response)
                // Sorts ascending, so the last item is the newest; for example, timestamps 30, 10,
                // 20 become 10, 20, 30.
                result.messageItems.sortWith(compareBy { it.message.createdTimestamp })
                // Copy of the sorted list, kept for the merge after clearMessages.
                val sortedMessageItems = ArrayList(result.messageItems)
                // Pick the message to scroll to: the last one not after beforeTime, the notified one, or the newest
                if (beforeTime.element != 0L) {
                    // Overwrites pendingFeedCardId until the first item newer than beforeTime.
                    // With beforeTime 25 and items at 10, 20, 30, the item at 20 is chosen. If
                    // every item is newer, this loop leaves pendingFeedCardId unchanged.
                    for (it in sortedMessageItems) {
                        if (it.message.createdTimestamp > beforeTime.element) {
                            break
                        }
                        view.pendingFeedCardId = it.message.id
                    }
                    LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "453")
                    Log.i("FeedMessageListView", "locate message:" + view.pendingFeedCardId + " using before")
                } else {
                    var pendingScrolled = false
                    if (fromNotify.element) {
                        // May be null when the view has no intent info; matching goes through
                        // HighlightUtils.isSameId, not plain equality.
                        val notifyId = view.intentInfo?.messageId
                        for (it in sortedMessageItems) {
                            if (HighlightUtils.isSameId(it.message.id, notifyId)) {
                                view.pendingFeedCardId = notifyId
                                val log = "locate message:" + view.pendingFeedCardId + " using notify"
                                LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "463")
                                Log.i("FeedMessageListView", log)
                                pendingScrolled = true
                                break
                            }
                        }
                    }
                    if (!pendingScrolled && sortedMessageItems.size > 0) {
                        // Fallback when no notified message matched or none was requested: the
                        // newest item, because the list is sorted ascending.
                        view.pendingFeedCardId = sortedMessageItems[sortedMessageItems.size - 1].message.id
                        LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "471")
                        Log.i("FeedMessageListView", "locate message:" + view.pendingFeedCardId + " using last")
                    }
                }
                // The order is bind, then callback, then clear and merge; the merge uses the
                // sorted copy, not result.messageItems.
                view.bindData(result, true, false)
                view.dataCallback?.onSuccess(result)
                view.clearMessages()
                view.mergeMessageItems(sortedMessageItems)
            } else if (lastMessageTime.element == 0L) {
                // No messages and no last message time counts as an empty feed, so it is reported
                // through triggerCallBack instead of onError.
                view.triggerCallBack(null, BaseDataPreLoader.MessageDataCallback.ErrorType.FeedEmptyNoError)
            } else if (retryOnEmpty) {
                // Nothing at the requested position: retry once from the beginning
                retryOnEmpty = false
                // Requests the thread again from position 0 with this callback, so the reply
                // returns to handleResponse with retryOnEmpty now false.
                view.doRequestMessageList(view.threadId, 0, false, this)
            } else {
                LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "494")
                Log.e("FeedMessageListView", "error empty list")
                view.dataCallback?.onError(ErrorResult(483))
            }
        } else {
            LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "498")
            Log.e("FeedMessageListView", "error pb")
            view.dataCallback?.onError(ErrorResult(483))
        }
    }

    override fun onSuccess(response: MailGetFromViewResponse?) {
        handleResponse(response)
    }

    /**
     * Request failures skip all locating and binding and go straight to the view's data callback,
     * if one is set.
     */
    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf(err), this, changeQuickRedirect, false, 233023).isSupported) return
        LogLocation.record("modules/biz/mail/mail/", "FeedMessageListView\$getData\$4", "504")
        Log.e("FeedMessageListView", "getData err:" + err.debugMsg)
        view.dataCallback?.onError(err)
    }
}
