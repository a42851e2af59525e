package com.ss.android.lark.mail.impl.message.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.databinding.NewMessageBarBinding
import com.ss.android.lark.mail.impl.entity.MailMessage
import com.ss.android.lark.mail.impl.entity.MailMessageItem
import com.ss.android.lark.mail.impl.message.template.ClickListener
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import com.ss.android.lark.utils.HighlightUtils
import com.obralix.lark.component.logger.location.LogLocation
import kotlin.jvm.functions.Function0

class FeedMessageListView {
    /**
     * Lazily builds the new-message bar binding; every bar it creates has its click wired to load
     * all newer messages for this view.
     */
    class BindingFactory(private val context: Context, private val feedMessageListView: FeedMessageListView) : Function0<NewMessageBarBinding> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105011)
            }
        }

        /**
         * When the hotfix proxy reports the call as supported, its result replaces this body; the
         * same guard opens every method below.
         */
        override fun invoke(): NewMessageBarBinding {
            val fastProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233042)
            if (fastProxy.isSupported) {
                return fastProxy.result as NewMessageBarBinding
            }
            // Inflated with no parent, so the caller decides where the bar is attached.
            val binding = NewMessageBarBinding.inflate(LayoutInflater.from(context))
            binding.newMessageBarView.setOnClickListener(LoadMoreClickListener(feedMessageListView))
            return binding
        }

        class LoadMoreClickListener(private val feedMessageListView: FeedMessageListView) : View.OnClickListener {
            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(105012)
                }
            }

            /**
             * Sets loadingAllNewer before showing the loading bar and before the background work
             * starts, so the flag is already true when the first page returns.
             */
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 233041).isSupported) {
                    return
                }
                feedMessageListView.loadingAllNewer.set(true)
                feedMessageListView.showLoadingNewMessageBar()
                // The request runs on the shared cached pool, not on the UI thread.
                CoreThreadPool.getDefault().cachedThreadPool.execute(LoadMoreRunnable(feedMessageListView))
            }
        }

        class LoadMoreRunnable(private val feedMessageListView: FeedMessageListView) : Runnable {
            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(105013)
                }
            }

            /**
             * Finds the paging cursor, then starts the first "load all newer" request.
             */
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233040).isSupported) {
                    return
                }
                // With no items loaded yet, the cursor stays 0.
                var latestNewMessageId = 0L
                // The lock on messageItems is held only while reading the last item; the request
                // itself is made outside it.
                synchronized(feedMessageListView.messageItems) {
                    if (feedMessageListView.messageItems.size > 0) {
                        // The cursor is the created timestamp of the last item in messageItems.
                        latestNewMessageId = feedMessageListView.messageItems[feedMessageListView.messageItems.size - 1].getMessage().getCreatedTimestamp()
                    }
                }
                val callback = LoadMoreCallback(feedMessageListView)
                feedMessageListView.requestMessageList(feedMessageListView.threadID, latestNewMessageId, true, callback)
            }
        }

        /**
         * Handles each page of "load all newer". The same instance is passed back into
         * requestMessageList while has_more is true, so paging continues until a page reports no
         * more or an error arrives.
         */
        class LoadMoreCallback(private val feedMessageListView: FeedMessageListView) : IGetDataCallback<MailGetFromViewResponse> {
            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(105014)
                }
            }

            override fun onSuccess(response: MailGetFromViewResponse?) {
                onLoadSuccess(response)
            }

            fun onLoadSuccess(response: MailGetFromViewResponse?) {
                if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 233038).isSupported) {
                    return
                }
                // A null response skips all list and flag updates; only stopLoadMore below still
                // runs.
                response?.let { fromViewResponse ->
                    val message = "loadAll success size:${fromViewResponse.msg_items?.size} has_more:${fromViewResponse.has_more}"
                    LogLocation.mark("modules/biz/mail/mail/", "FeedMessageListView\$newMessageBarBinding\$2\$1\$1\$1\$callback\$1", "240")
                    Log.i("FeedMessageListView", message)
                    val loadedMessageList = feedMessageListView.buildMessageItems(fromViewResponse)
                    // Sorted ascending by created timestamp before merging, so the last element is
                    // the newest and becomes the next cursor.
                    loadedMessageList.sortWith(LoadedMessageComparator.INSTANCE)
                    val messageItemList = feedMessageListView.mergeMessageItems(loadedMessageList)
                    if (messageItemList.isNotEmpty()) {
                        // The list is applied on the UI thread, while markAsRead runs on this
                        // callback's thread and may run before the UI update.
                        feedMessageListView.activity.runOnUiThread(ApplyListRunnable(feedMessageListView, messageItemList))
                        messageItemList.forEach { item ->
                            feedMessageListView.markAsRead(item)
                        }
                    }
                    // On the last page, the flag is cleared, load-more is disabled in the page,
                    // the view scrolls to the bottom and the tip state is reset on the main
                    // thread.
                    if (!fromViewResponse.has_more) {
                        feedMessageListView.loadingAllNewer.set(false)
                        feedMessageListView.callJsFunction(null, "loadMoreEnable", "true", "false")
                        feedMessageListView.callJsFunction(null, "scrollToBottomMessage")
                        MailThreadUtils.runOnMainThread(ClearAndRefreshRunnable(feedMessageListView))
                    } else {
                        // If a page is empty but has_more is set, the next request starts again
                        // from 0.
                        var latestNewMessageId = 0L
                        if (loadedMessageList.size > 0) {
                            latestNewMessageId = loadedMessageList[loadedMessageList.size - 1].getMessage().getCreatedTimestamp()
                        }
                        val threadId = feedMessageListView.threadID
                        feedMessageListView.requestMessageList(threadId, latestNewMessageId, true, this)
                    }
                }
                // Runs after every success, including a null response and pages that trigger
                // another request.
                feedMessageListView.callJsFunction(null, "stopLoadMore", "false")
            }

            /**
             * A failure ends paging: the flag is cleared and the page's load-more spinner is
             * stopped; nothing is retried.
             */
            override fun onError(err: ErrorResult) {
                if (PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 233039).isSupported) {
                    return
                }
                val message = "loadAll error:${err.debugMsg}"
                LogLocation.mark("modules/biz/mail/mail/", "FeedMessageListView\$newMessageBarBinding\$2\$1\$1\$1\$callback\$1", "273")
                Log.i("FeedMessageListView", message)
                feedMessageListView.loadingAllNewer.set(false)
                feedMessageListView.callJsFunction(null, "stopLoadMore", "false")
            }

            /**
             * Applies a merged page to the list; posted to the UI thread.
             */
            class ApplyListRunnable(private val feedMessageListView: FeedMessageListView, private val list: List<MailMessageItem>) : Runnable {
                companion object {

                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    init {
                        Covode.recordClassIndex(105016)
                    }
                }

                override fun run() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233036).isSupported) {
                        return
                    }
                    feedMessageListView.updateMessageList(list, true)
                }
            }

            /**
             * Runs on the main thread after the last page; clears the pending tips before
             * redrawing the bar so the bar reflects an empty tip set.
             */
            class ClearAndRefreshRunnable(private val feedMessageListView: FeedMessageListView) : Runnable {
                companion object {

                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    init {
                        Covode.recordClassIndex(105017)
                    }
                }

                override fun run() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233037).isSupported) {
                        return
                    }
                    feedMessageListView.newMessageForTips.clear()
                    feedMessageListView.updateNewMessageBar()
                }
            }

            /**
             * Orders items ascending by created timestamp. Equal timestamps return -1 rather than
             * 0, e.g. 5 vs 5 gives -1.
             */
            class LoadedMessageComparator private constructor() : Comparator<MailMessageItem> {

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    init {
                        Covode.recordClassIndex(105015)
                    }

                    val INSTANCE = LoadedMessageComparator()

                }

                fun compareByTime(q1: MailMessageItem, q2: MailMessageItem): Int {
                    val fastProxy = PatchProxy.proxy(arrayOf<Any?>(q1, q2), this, changeQuickRedirect, false, 233035)
                    return if (fastProxy.isSupported) {
                        fastProxy.result as Int
                    } else if (q1.getMessage().getCreatedTimestamp() <= q2.getMessage().getCreatedTimestamp()) -1 else 1
                }

                override fun compare(q1: MailMessageItem, q2: MailMessageItem): Int {
                    return compareByTime(q1, q2)
                }
            }
        }
    }

    /**
     * Same ordering as LoadedMessageComparator: ascending by created timestamp, ties give -1.
     */
    class SortComparatorD private constructor() : Comparator<MailMessageItem> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105128)
            }

            val INSTANCE = SortComparatorD()

        }

        fun compareByTime(q1: MailMessageItem, q2: MailMessageItem): Int {
            val fastProxy = PatchProxy.proxy(arrayOf<Any?>(q1, q2), this, changeQuickRedirect, false, 233009)
            return if (fastProxy.isSupported) {
                fastProxy.result as Int
            } else if (q1.getMessage().getCreatedTimestamp() <= q2.getMessage().getCreatedTimestamp()) -1 else 1
        }

        override fun compare(q1: MailMessageItem, q2: MailMessageItem): Int {
            return compareByTime(q1, q2)
        }
    }

    /**
     * Applies the given list to the view when run; it does no thread switch itself.
     */
    class ApplyListRunnableD(private val feedMessageListView: FeedMessageListView, private val list: List<MailMessageItem>) : Runnable {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105129)
            }
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233010).isSupported) {
                return
            }
            feedMessageListView.updateMessageList(list, true)
        }
    }

    /**
     * Ascending by created timestamp; 3 vs 7 gives -1, 7 vs 3 gives 1, 7 vs 7 gives -1.
     */
    class SortComparator private constructor() : Comparator<MailMessageItem> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105125)
            }

            val INSTANCE = SortComparator()

        }

        fun compareByTime(q1: MailMessageItem, q2: MailMessageItem): Int {
            val fastProxy = PatchProxy.proxy(arrayOf<Any?>(q1, q2), this, changeQuickRedirect, false, 233007)
            return if (fastProxy.isSupported) {
                fastProxy.result as Int
            } else if (q1.getMessage().getCreatedTimestamp() <= q2.getMessage().getCreatedTimestamp()) -1 else 1
        }

        override fun compare(q1: MailMessageItem, q2: MailMessageItem): Int {
            return compareByTime(q1, q2)
        }
    }

    class ResetRunnable(private val feedMessageListView: FeedMessageListView) : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105131)
            }
        }

        /**
         * Reloads the messages with a cursor of 0.
         */
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233016).isSupported) {
                return
            }
            feedMessageListView.refreshMessages(0L)
        }
    }

    class MessageFilterCallback(private val feedMessageListView: FeedMessageListView) : ClickListener {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105010)
            }
        }

        /**
         * An item counts as expanded only when isGloballyEnterChatPosition is true and
         * expandStates is present; an id missing from the map is treated as collapsed.
         */
        override fun isExpanded(message: MailMessage): Boolean {
            val fastProxy = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 233014)
            return if (fastProxy.isSupported) {
                fastProxy.result as Boolean
            } else {
                var isExpanded = false
                val expandStates = feedMessageListView.expandStates
                if (feedMessageListView.isGloballyEnterChatPosition && expandStates != null) {
                    isExpanded = expandStates[message.getId()] ?: false
                }
                isExpanded
            }
        }

        /**
         * An item is selected when its id matches pendingFeedCardId, as judged by
         * HighlightUtils.isEqual.
         */
        override fun isSelected(message: MailMessage): Boolean {
            val fastProxy = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 233013)
            return if (fastProxy.isSupported) {
                fastProxy.result as Boolean
            } else {
                HighlightUtils.isEqual(message.getId(), feedMessageListView.pendingFeedCardId)
            }
        }
    }

    /**
     * Loads one message after a from-change and passes it, together with the meta that triggered
     * it, to handleFromChange.
     */
    class MessageItemCallback(private val feedMessageListView: FeedMessageListView, private val meta: MailFromChangeResponse.MessageMeta) : IGetDataCallback<MailGetMessageItemResponse> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105132)
            }
        }

        override fun onSuccess(getMessageItemResponse: MailGetMessageItemResponse?) {
            onMessageLoaded(getMessageItemResponse)
        }

        fun onMessageLoaded(getMessageItemResponse: MailGetMessageItemResponse?) {
            if (PatchProxy.proxy(arrayOf<Any?>(getMessageItemResponse), this, changeQuickRedirect, false, 233017).isSupported) {
                return
            }
            // The response may be null; it is passed through as is.
            feedMessageListView.handleFromChange(meta, getMessageItemResponse)
        }

        /**
         * A failed load is only logged with the message id; the view is left unchanged.
         */
        override fun onError(err: ErrorResult) {
            if (PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 233018).isSupported) {
                return
            }
            val message = "from changed error:${err.debugMsg} msgId:${meta.message_id}"
            LogLocation.mark("modules/biz/mail/mail/", "FeedMessageListView\$fromChangeWatcher\$1\$onFromChanged\$2", "122")
            Log.i("FeedMessageListView", message)
        }
    }

    /**
     * Ascending by created timestamp; ties return -1, so equal items are never reported as equal.
     */
    class TimeSortComparator private constructor() : Comparator<MailMessageItem> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105135)
            }

            val INSTANCE = TimeSortComparator()

        }

        fun compareByTime(q1: MailMessageItem, q2: MailMessageItem): Int {
            val fastProxy = PatchProxy.proxy(arrayOf<Any?>(q1, q2), this, changeQuickRedirect, false, 233021)
            return if (fastProxy.isSupported) {
                fastProxy.result as Int
            } else if (q1.getMessage().getCreatedTimestamp() <= q2.getMessage().getCreatedTimestamp()) -1 else 1
        }

        override fun compare(q1: MailMessageItem, q2: MailMessageItem): Int {
            return compareByTime(q1, q2)
        }
    }
}
