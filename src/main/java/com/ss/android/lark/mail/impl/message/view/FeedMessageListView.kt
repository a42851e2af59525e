/*
 * Shows the mail messages of one feed card as a list sorted by timestamp, where the card's id is
 * held in threadID. Messages are fetched twenty at a time through
 * MailDataRepository.getFromViewMessages. getData registers a from-change watcher and loads the
 * first page, starting from a saved read position when one applies. doLoadMore and the new-message
 * bar's load-all chain fetch further pages, and each page passes through buildMessageItems and
 * mergeMessageItems before updateMessageList is posted to the UI thread. The messageItems list is
 * shared by repository callbacks, the watcher, thread-change handling and pool threads, so every
 * read or write of it in this class is wrapped in synchronized(messageItems).
 */
package com.ss.android.lark.mail.impl.message.view

import android.content.Context
import android.graphics.Rect
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemResponse
import com.bytedance.lark.pb.email.client.v1.MessageItem
import com.bytedance.lark.pb.email.client.v1.PermissionCode
import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange
import com.bytedance.lark.pb.email.v1.ThreadChangeSource
import com.norriren.component.universe_design.button.showDrawable
import com.norriren.component.universe_design.dimension.UDDimension
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.loading.LoadingDrawable
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.thread.CoreThreadPool
import com.obralix.lark.component.logger.location.LogLocation
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailSettingManager
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction
import com.ss.android.lark.mail.impl.action.ReadMessageAction
import com.ss.android.lark.mail.impl.action.SubComponentAction
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.databinding.NewMessageBarBinding
import com.ss.android.lark.mail.impl.entity.MailMessage
import com.ss.android.lark.mail.impl.entity.MailMessageItem
import com.ss.android.lark.mail.impl.entity.MailThread2
import com.ss.android.lark.mail.impl.entity.UserType
import com.ss.android.lark.mail.impl.innovation.MessageSubComponent
import com.ss.android.lark.mail.impl.message.framework.tabcontainer.FeedMessageListActivity
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.message.preload.BaseDataPreLoader
import com.ss.android.lark.mail.impl.message.template.ClickListener
import com.ss.android.lark.mail.impl.message.template.MessageTemplateConfig
import com.ss.android.lark.mail.impl.message.view.feed.FollowMessageExtra
import com.ss.android.lark.mail.impl.message.view.feed.FollowedMailAddress
import com.ss.android.lark.mail.impl.message.view.feed.FromChangeWatcher
import com.ss.android.lark.mail.impl.message.view.feed.ReadPosition
import com.ss.android.lark.mail.impl.message.view.feed.ReadTimeReporter
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.model.converter.MailMessageConverter
import com.ss.android.lark.mail.impl.monitor.core.EventMonitor
import com.ss.android.lark.mail.impl.monitor.event.RustDataEvent
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.mail.impl.service.MailActionService
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.mail.impl.utils.MailThreadUtils
import com.ss.android.lark.utils.HighlightUtils
import com.ss.android.lark.utils.HighlightUtils as SafeStringUtils
import com.ss.android.lark.utils.UIHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.functions.Function0
import kotlin.math.max
import org.json.JSONArray
import org.json.JSONObject

/**
 * Replaces the base view's thread-based loading with feed paging. The base hooks
 * onlyUpdateHeaderTop, refreshThreadList, pullAndUpdateMessage, updateThread and onFolloweeChange
 * are overridden here to only log or to do nothing.
 */
class FeedMessageListView(context: Context) : MailMessageListView(context) {

    /**
     * Created on first use by getMessageExpandHandler. It reads expendStates and pendingFeedCardId
     * from this view on every query, so later changes to those fields are seen.
     */
    private val expandHandler by lazy {
        MessageFilterCallback(this)
    }

    /**
     * Inflated on first access by BindingFactory, which also wires the bar's click to the
     * load-all-newer chain. The bar is only placed in the layout by showNewMessageBar.
     */
    private val newMessageBarBinding by lazy { BindingFactory(context, this).invoke() }

    /**
     * Computed once per view. When true, new-message tips are never collected, and a saved read
     * position is reused only if it was saved in the same mode.
     */
    val singleThreadMode = MessageTemplateConfig.isSingleThreadMode(false, true)

    /**
     * Set in getData from the user setting, and true only when its int_value is 1. It gates
     * restoring the read position, saving it in handleVisualMessageChange, and the expand states
     * that MessageFilterCallback uses.
     */
    var isGloballyEnterChatPosition = false

    /**
     * Taken from the host's intent in getData. buildMessageItems and handleMessageFromChanged read
     * the contact name and avatar key from it, but only for messages whose sender is external.
     */
    var intentInfo: FeedMessageListIntentInfo? = null

    /**
     * Message id that MessageFilterCallback.isSelected compares each message's id against.
     */
    var pendingFeedCardId: String? = null

    /**
     * Loads the first page. If the intent's account is unknown or has no primary address, the
     * method closes the page, reports NO_USE_ACCOUNT and stops. Otherwise it requests messages
     * newer than a saved read position when one applies, or requests with timestamp 0 and
     * isNewerThan false. The reply is sorted and merged, then either shown or reported as an empty
     * feed.
     */
    override fun getData() {
        Log.i(TAG, "getData from feed interface")
        // Runs on every call, including the reload started by fromChangeWatcher. The matching
        // unregister is in onDetached.
        Watchers.register(fromChangeWatcher)
        // The timing event for this thread gets its start mark only if the monitor returns one;
        // the static start time is set either way.
        val event = EventMonitor.getEvent(RustDataEvent::class.java, context, threadID)
        event?.addTimePoint("key_get_rust_data_start")
        RustDataEvent.startTime = System.currentTimeMillis()

        isGloballyEnterChatPosition =
            MailSettingManager.getInstance().getUserSetting("GLOBALLY_ENTER_CHAT_POSITION")?.int_value == 1L

        // Only a FeedMessageListIntentInfo is read here. With any other intent, intentInfo keeps
        // its previous value and the account check is skipped.
        var isExtraLoad = false
        (messageListContext?.intentInfo as? FeedMessageListIntentInfo)?.let {
            intentInfo = it
            val account = AccountService.getInstance().getAccount(it.accountId)
            if (account == null || account.userType == UserType.NO_PRIMARY_ADDRESS_USER) {
                // Closing the page is posted to the UI thread, but triggerCallBack is called on
                // the current thread before the early return.
                MailThreadUtils.postOnUiThread { (hostActivity as? FeedMessageListActivity)?.closePage() }
                triggerCallBack(null, BaseDataPreLoader.MessageDataCallback.ErrorType.NO_USE_ACCOUNT)
                return
            }
            isExtraLoad = it.isExtraLoad
        }

        var readTimeStamp = 0L
        var readNewer = false
        var readLastTimeStamp = 0L

        // An extra load never restores the read position. A saved position is used only if it was
        // recorded in the same singleThreadMode; its expand states then reach
        // MessageFilterCallback through expendStates.
        if (!isExtraLoad && isGloballyEnterChatPosition) {
            ReadTimeReporter.getReadPosition(threadID)?.let {
                if (singleThreadMode == it.isSingleThreadMode) {
                    expendStates = it.expandStates
                    readTimeStamp = it.timestamp
                    readLastTimeStamp = it.lastTimestamp
                    readNewer = true
                }
            }
        }

        Log.i(TAG, "first load ts:$readTimeStamp newer:$readNewer")

        // A non-zero saved timestamp is lowered by one before the request, so 1000 becomes 999,
        // while 0 is passed unchanged.
        doRequestMessageList(
            threadID,
            if (readTimeStamp != 0L) readTimeStamp - 1 else readTimeStamp,
            readNewer,
            object : IGetDataCallback<MailGetFromViewResponse> {
                override fun onSuccess(result: MailGetFromViewResponse?) {
                    if (result == null) return
                    // Sorting before the merge puts the added items in ascending order.
                    // mergeMessageItems then returns only the items whose ids were not already
                    // held.
                    val realItems = buildMessageItems(result)
                    realItems.sortWith(compareBy<MailMessageItem> { it.message.timestamp })
                    val added = mergeMessageItems(realItems)
                    hostActivity.runOnUiThread {
                        // If the page was empty, or every item in it was already held, the feed is
                        // reported empty instead of being updated.
                        if (added.isEmpty()) {
                            triggerCallBack(null, BaseDataPreLoader.MessageDataCallback.ErrorType.FeedEmptyNoError)
                        } else {
                            updateMessageList(added, false)
                        }
                    }
                    // The first argument names the direction, which here is readNewer as text, and
                    // "false" turns paging off in that direction. A plain first load therefore
                    // disables loading older messages.
                    if (!result.has_more) {
                        callJsFunction(null, "loadMoreEnable", readNewer.toString(), "false")
                    }
                }

                // The error reaches triggerCallBack on the UI thread, with no error type.
                override fun onError(error: ErrorResult) {
                    Log.e(TAG, "getData error:${error.getDebugMsg()}")
                    hostActivity.runOnUiThread {
                        triggerCallBack(error, null)
                    }
                }
            })
    }

    override fun getMessageExpandHandler(): MessageFilterCallback = expandHandler

    /**
     * Hides only the bar's root view; a missing binding or root is ignored.
     */
    override fun hideOperationTitleBar() {
        operationTitleBarBinding?.root?.isVisible = false
    }

    /**
     * The header offset is set to the operation title bar height from resources.
     */
    override fun initHeaderTop() {
        headerTop = UIHelper.getDimens(R.dimen.mail_operation_title_bar_height)
    }

    override fun onlyUpdateHeaderTop() {
        Log.i(TAG, "onlyUpdateHeaderTop: nothing for this view")
    }

    override fun refreshThreadList(messageIds: List<String>) {
        Log.i(TAG, "refreshThreadList: nothing for this view")
    }

    /**
     * Wraps one response into a MailThread2 with fixed feed values: no filters, the single origin
     * label "FEED", not multi-thread, an empty bottom summary and split mode enabled. Its items
     * come from buildMessageItems, so they carry the same follow extras.
     */
    fun buildResult(item: MailGetFromViewResponse): MailThread2 {
        return MailThread2().apply {
            threadFilters = mutableListOf()
            messageItems = buildMessageItems(item)
            multipleThreadSurvivalState = PermissionCode.NONE
            isIncludeMainLabel = true
            originLabels = listOf("FEED")
            isMultiThread = false
            bottomSummary = ""
            isSplitModeEnable = true
        }
    }

    /**
     * Converts the response in two passes. Entries without an item are dropped, and the rest are
     * converted together by MailMessageConverter. Each converted item is then matched back by
     * message id to its FollowMessageExtra, which holds the thread id, label ids, external flag,
     * and a contact name and avatar only for an external sender. The converter's order is kept,
     * and callers sort the result.
     */
    fun buildMessageItems(item: MailGetFromViewResponse): MutableList<MailMessageItem> {
        val realItems = mutableListOf<MessageItem>()
        val extraMap = mutableMapOf<String, FollowMessageExtra>()
        for (msg in item.msg_items) {
            msg.item?.let {
                realItems.add(it)
                val extra = FollowMessageExtra(
                    msg.thread_id,
                    msg.label_ids,
                    msg.is_external,
                    if (it.message?.from?.is_external_user == true) intentInfo?.contactName else null,
                    if (it.message?.from?.is_external_user == true) intentInfo?.contactAvatarKey else null
                )
                // A message without an id is keyed by the empty string, so when several entries
                // lack an id, only the last one's extra is kept.
                extraMap[it.message?.id ?: ""] = extra
            }
        }
        val messageItems: MutableList<MailMessageItem> = MailMessageConverter.getInstance().convertMessageItems(realItems)

        messageItems.forEach { messageItem ->
            extraMap[messageItem.message.id]?.let { extra ->
                messageItem.setExtraInfo(R.id.mail_follow_message_extra, extra)
                // Each feed entry names its own thread, so the message's thread id is overwritten
                // from the extra.
                messageItem.message.threadId = extra.threadId
            }
        }

        return messageItems
    }

    /**
     * Opens the full message list of this message's own thread, using the first of its labels that
     * MailLabelManager knows. Nothing happens if the id is not held or the item has no follow
     * extra.
     */
    override fun navigateToBigContentView(messageId: String?) {
        Log.i(TAG, "navigateToBigContentView messageId:$messageId")
        findMessageItemById(messageId)?.run {
            val extra = getExtraInfo<FollowMessageExtra>(R.id.mail_follow_message_extra)
            extra?.let {
                val labelId = findFirstValidId(it.labelIds)
                val intentInfo = MessageListIntenInfo(
                    labelId,
                    it.threadId,
                    messageId,
                    1,
                    this.message.subject ?: ""
                )
                MailFeedNavigator.openMessageList(context, intentInfo, 6)
            }
        }
    }

    /**
     * Returns null for a null list or when no id resolves to a known label. For example, with
     * ["a", "b"] where only "b" is known, it returns "b".
     */
    private fun findFirstValidId(list: List<String>?): String? {
        return list?.firstOrNull { (MailLabelManager.getInstance().getLabel(it) != null) }
    }

    override fun pullAndUpdateMessage(runnable: Runnable?) {
        Log.i(TAG, "pullAndUpdateMessage: nothing for this view")
    }

    /**
     * SubComponentAction changes are only logged; every other action goes to the base handling.
     */
    override fun onMailActionChange(action: AbsChangeMailAction) {
        if (action is SubComponentAction) {
            Log.i(TAG, "onMailActionChange: nothing for this action")
        } else {
            super.onMailActionChange(action)
        }
    }

    /**
     * Thread updates are ignored; this list is driven by feed pages and pushes instead.
     */
    override fun updateThread(thread: MailThread2?) {
    }

    override fun getThreadType(): Int = 8

    /**
     * Prefers the follow extra's thread id and first known label. It falls back to the base lookup
     * when the message is not held or has no extra. The label in the returned pair can be null if
     * none of the ids is known.
     */
    override fun getThreadIDAndLabelIdByMessageId(messageId: String?): Pair<String, String?> {
        val pair = findMessageItemById(messageId)?.run {
            val extra = getExtraInfo<FollowMessageExtra>(R.id.mail_follow_message_extra)
            extra?.let {
                Pair(it.threadId, findFirstValidId(it.labelIds))
            }
        } ?: super.getThreadIDAndLabelIdByMessageId(messageId)
        return pair
    }

    /**
     * Maps message id to an expanded flag, restored from a saved read position in getData. Read by
     * MessageFilterCallback.isExpanded.
     */
    var expendStates: Map<String, Boolean>? = null

    /**
     * Every page request goes through here with a page size of 20: the first load, load-more and
     * the load-all chain. In each caller shown here, feedCardId is the current threadID.
     */
    fun doRequestMessageList(
        feedCardId: String,
        timeStamp: Long,
        isNewerThan: Boolean,
        callback: IGetDataCallback<MailGetFromViewResponse>
    ) {
        Log.i(TAG, "doRequestMessageList feedCardId:$feedCardId timestamp:$timeStamp, isNewerThan:$isNewerThan")
        MailDataRepository.getInstance().getFromViewMessages(feedCardId, 20L, timeStamp, isNewerThan, callback)
    }

    override fun onFolloweeChange(followeeList: List<FollowedMailAddress>) {
        Log.i(TAG, "onFolloweeChange: nothing for this view")
    }

    /**
     * Registers a sub-component that turns page actions into calls on this view: reply, forward,
     * reply all, load more, send to chat and visible-message reports. handleAction returns false
     * for a null payload or an unknown action, and true otherwise.
     */
    override fun initData(context: Context?) {
        super.initData(context)

        val subComponent = object : MessageSubComponent {
            override fun onBindView(absMessageTemplateView: AbsMessageTemplateView, lifecycleOwner: LifecycleOwner) {
            }

            override fun handleAction(action: String?, data: JSONObject?): Boolean {
                if (data == null) return false

                when (action) {
                    "replyAction" -> {
                        // The item is looked up by the payload's messageID. If no item is found,
                        // the action is still reported as handled.
                        val item = findMessageItem(data, "messageID")
                        item?.let {
                            replyMessage(it.message, it.replyInfo, "message_action_reply")
                        }
                    }
                    "forwardAction" -> {
                        val item = findMessageItem(data, "messageID")
                        item?.let {
                            forwardMessage(it.message, it.replyInfo, "message_action_forward")
                        }
                    }
                    "replyAllAction" -> {
                        val item = findMessageItem(data, "messageID")
                        item?.let {
                            replyAllMessage(it.message, it.replyInfo, "message_action_reply_all")
                        }
                    }
                    "triggerLoadMore" -> {
                        // Missing keys read as false, an empty string or 0, following JSONObject's
                        // opt methods.
                        val isUp = data.optBoolean("isUp")
                        val isNewMessageAtTop = data.optBoolean("isNewMessageAtTop")
                        val messageId = data.optString("messageID")
                        val timestamp = data.optLong("timestamp")
                        Log.i(TAG, "TRIGGER_LOAD_MORE isUp:$isUp newAtTop:$isNewMessageAtTop messageID:$messageId timestamp:$timestamp")

                        // Scrolling down with the newest message at the bottom asks for newer
                        // messages, which the new-message bar's load-all chain is already
                        // fetching. While that chain runs, the request is dropped but still
                        // reported as handled.
                        if (isUp.not() && isNewMessageAtTop.not() && loadingAllNewer.get()) {
                            Log.i(TAG, "loadingAllNewer, can't loadMore")
                            return true
                        }

                        doLoadMore(isUp, isNewMessageAtTop, messageId, timestamp)
                    }
                    "sendToChatAction" -> {
                        val item = findMessageItem(data, "messageID")
                        item?.let {
                            // Sends a list containing only this message's id, along with its
                            // subject.
                            MailFeedNavigator.sendToChat(hostActivity, dataProvider.accountId, arrayListOf<String>().apply {
                                add(it.message.id)
                            }, it.message.subject)
                        }
                    }
                    "currentVisualMessage" -> {
                        Log.i(TAG, "CURRENT_VISUAL_MESSAGE")
                        // visibleList may be absent; handleVisualMessageChange then only logs an
                        // error.
                        val array = data.optJSONArray("visibleList")
                        handleVisualMessageChange(array)
                    }
                    else -> return false
                }
                return true
            }

            override fun onCreate() {
            }

            override fun onDestroy() {
            }
        }
        SubComponentAction.registerSubComponent(subComponent)
    }

    /**
     * Reacts only to changes for the current feed card. If nothing is held yet, it reloads from
     * scratch on the UI thread. Otherwise it fetches each changed message with its own request,
     * and both outcomes go to handleMessageFromChanged, with a failure passed as a null response.
     */
    private val fromChangeWatcher = object : FromChangeWatcher() {
        override fun onFromChanged(feedCardId: String, messageMetas: List<MailFromChangeResponse.MessageMeta>) {
            Log.i(TAG, "onFromChanged changedFeedCardId:$feedCardId currentFeedCardId:$threadID")
            if (SafeStringUtils.isEqual(feedCardId, threadID).not()) return
            synchronized(messageItems) {
                if (messageItems.isEmpty()) {
                    Log.i(TAG, "current is empty, retryLoad")
                    MailThreadUtils.runOnUiThread { getData() }
                    return
                }
            }

            messageMetas.forEach { msg ->
                MailDataRepository.getInstance().getFeedMessageItem(
                    msg.message_id,
                    feedCardId,
                    object : IGetDataCallback<MailGetMessageItemResponse> {
                        override fun onSuccess(result: MailGetMessageItemResponse?) {
                            handleMessageFromChanged(msg, result)
                        }

                        override fun onError(error: ErrorResult) {
                            handleMessageFromChanged(msg, null)
                        }
                    })
            }
        }
    }

    /**
     * Pairs with the register call in getData.
     */
    override fun onDetached() {
        super.onDetached()
        Watchers.unregister(fromChangeWatcher)
    }

    /**
     * Applies one push result, and does nothing for a null response. A new message with an item
     * opens newer paging and, outside single-thread mode, adds a tip to the new-message bar, but
     * it is not merged. Any other message with an item is checked against the held time range. A
     * response without an item removes the message; this includes a new-message push whose item is
     * missing.
     */
    fun handleMessageFromChanged(
        meta: MailFromChangeResponse.MessageMeta,
        response: MailGetMessageItemResponse?
    ) {
        if (response != null) {
            Log.i(TAG, "from changed success msgId:${meta.message_id} is_new:${meta.is_new_message} feed_msg_item_null:${response.feed_msg_item == null}")
            val feedMsg = response.feed_msg_item
            // This branch returns early, so a new message never reaches the range check or the
            // removal path below.
            if (meta.is_new_message && feedMsg != null && feedMsg.item != null) {
                if (!singleThreadMode) {
                    val mailMessages = MailMessageConverter.getInstance().convertMessageItems(listOf(feedMsg.item))
                    if (mailMessages.isNotEmpty()) {
                        addNewMessage(mailMessages[0].message)
                    }
                }
                Log.i(TAG, "push:new message arrive")
                callJsFunction(null, "loadMoreEnable", "true", "true")
                return
            }

            val item = feedMsg?.item
            if (feedMsg != null && item != null) {
                val mailMessages = MailMessageConverter.getInstance().convertMessageItems(listOf(feedMsg.item))
                if (mailMessages.isNotEmpty()) {
                    val msgItem = mailMessages[0].message
                    val messageItem = mailMessages[0]
                    messageItem.setExtraInfo(
                        R.id.mail_follow_message_extra, FollowMessageExtra(
                            feedMsg.thread_id,
                            feedMsg.label_ids,
                            feedMsg.is_external,
                            if (msgItem.from?.isExternal == true) intentInfo?.contactName else null,
                            if (msgItem.from?.isExternal == true) intentInfo?.contactAvatarKey else null
                        )
                    )

                    // With an empty list both bounds stay 0. A positive timestamp therefore counts
                    // as newer and only opens newer paging.
                    var firstTime = 0L
                    var lastTime = 0L
                    synchronized(messageItems) {
                        if (messageItems.size > 0) {
                            firstTime = messageItems[0].message.timestamp
                        }
                        if (messageItems.size > 0) {
                            lastTime = messageItems[messageItems.size - 1].message.timestamp
                        }
                    }
                    // Example: held messages span timestamps 100 to 500. A changed message at 50
                    // opens older paging, one at 600 opens newer paging, and one at 300 is merged.
                    if (msgItem.timestamp < firstTime) {
                        Log.i(TAG, "push:open load more older")
                        callJsFunction(null, "loadMoreEnable", "false", "true")
                    } else if (msgItem.timestamp > lastTime) {
                        Log.i(TAG, "push:open load more newer")
                        callJsFunction(null, "loadMoreEnable", "true", "true")
                    } else {
                        // mergeMessageItems skips ids that are already held, so this path only
                        // shows messages not yet in the list.
                        val items = mergeMessageItems(listOf(messageItem))
                        if (items.isEmpty()) return
                        Log.i(TAG, "push:update message")
                        hostActivity.runOnUiThread {
                            updateMessageList(items, true)
                        }
                    }
                }
            }

            // Only the first item with a matching id is removed from messageItems, under the lock.
            // The view removal and the empty-feed report then run on the UI thread.
            if (item == null) {
                var listIsEmpty = false
                synchronized(messageItems) {
                    val iterator = messageItems.iterator()
                    while (iterator.hasNext()) {
                        if (SafeStringUtils.isEqual(iterator.next().message.id, meta.message_id)) {
                            iterator.remove()
                            break
                        }
                    }
                    listIsEmpty = messageItems.isEmpty()
                }
                hostActivity.runOnUiThread {
                    removeMessageById(meta.message_id, false)
                    if (listIsEmpty) {
                        triggerCallBack(null, BaseDataPreLoader.MessageDataCallback.ErrorType.FeedEmptyNoError)
                    }
                }
            }
        }
    }

    /**
     * Requests newer messages when the scroll goes toward the newest end: up with the newest at
     * the top, or down with the newest at the bottom. Example: isUp true and isNewMessageAtTop
     * false give isLoadNewer false, so older messages are requested. The page's timestamp is
     * passed unchanged. stopLoadMore is sent after success, a null result and an error alike.
     */
    fun doLoadMore(isUp: Boolean, isNewMessageAtTop: Boolean, messageId: String, timeStamp: Long) {
        val isLoadNewer = isUp && isNewMessageAtTop || isUp.not() && isNewMessageAtTop.not()
        doRequestMessageList(threadID, timeStamp, isLoadNewer, object : IGetDataCallback<MailGetFromViewResponse> {
            override fun onSuccess(result: MailGetFromViewResponse?) {
                if (result != null) {
                    Log.i(TAG, "doLoadMore success size:${result.msg_items?.size} has_more:${result.has_more}")
                    val realItems = buildMessageItems(result)
                    realItems.sortWith(compareBy<MailMessageItem> { it.message.timestamp })

                    mergeMessageItems(realItems).also {
                        if (it.isEmpty().not()) {
                            hostActivity.runOnUiThread {
                                updateMessageList(it, false)
                            }
                        }
                    }

                    // Only the direction that was just loaded is switched off.
                    if (!result.has_more) {
                        callJsFunction(null, "loadMoreEnable", isLoadNewer.toString(), "false")
                    }
                }

                callJsFunction(null, "stopLoadMore", isUp.toString())
            }

            override fun onError(error: ErrorResult) {
                Log.i(TAG, "doLoad error:${error.getDebugMsg()}")
                callJsFunction(null, "stopLoadMore", isUp.toString())
            }
        })
    }

    /**
     * Under the lock, adds the items whose ids are not yet held, then re-sorts the whole list by
     * timestamp. It returns only the added items, in input order. Ids repeated within realItems
     * itself are all added, because the check runs against messageItems before addAll.
     */
    fun mergeMessageItems(realItems: List<MailMessageItem>): List<MailMessageItem> {
        val tobeAdd = mutableListOf<MailMessageItem>()
        synchronized(messageItems) {
            realItems.forEach { item ->
                if (messageItems.find { SafeStringUtils.isEqual(item.message.id, it.message.id) } == null) {
                    tobeAdd.add(item)
                }
            }
            messageItems.addAll(tobeAdd)
            messageItems.sortWith(compareBy<MailMessageItem> { it.message.timestamp })
        }
        return tobeAdd
    }

    /**
     * Linear search under the lock; a null id or no match gives null.
     */
    private fun findMessageItemById(messageId: String?): MailMessageItem? {
        synchronized(messageItems) {
            return messageItems.firstOrNull { SafeStringUtils.isEqual(it.message.id, messageId) }
        }
    }

    /**
     * Tips are kept only outside single-thread mode. The list change and the bar refresh both run
     * on the UI thread.
     */
    private fun addNewMessage(message: MailMessage) {
        if (singleThreadMode.not()) {
            MailThreadUtils.runOnUiThread {
                newMessageForTips.add(message)
                updateNewMessageBar()
            }
        }
    }

    /**
     * All loaded feed items, kept in ascending timestamp order by mergeMessageItems. Every access
     * to this list in this class, including in the nested load-all classes, synchronizes on the
     * list itself.
     */
    val messageItems: MutableList<MailMessageItem> = ArrayList()

    /**
     * New messages pushed outside single-thread mode, which the new-message bar counts. The list
     * changes only on the UI or main thread, and entries are removed once the page reports them
     * visible.
     */
    val newMessageForTips: MutableList<MailMessage> = ArrayList()

    // Attaches the new-message button at the bottom right corner when it is not shown yet.
    private fun showNewMessageBar() {
        if (newMessageBarBinding.root.parent == null) {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.rightMargin = UIHelper.dp2px(16f)
            params.bottomMargin = UIHelper.dp2px(20f)
            addView(newMessageBarBinding.root, params)
        }
    }

    /**
     * With no tips, the bar is detached if it is attached. Otherwise it is attached when needed
     * and shows a down icon with the plural text for the count; for example, 3 tips fill the
     * plural form for 3 with the number 3. This also restores the normal text color after
     * showLoadingNewMessageBar.
     */
    fun updateNewMessageBar() {
        if (newMessageForTips.size == 0) {
            if (indexOfChild(newMessageBarBinding.root) != -1) {
                removeView(newMessageBarBinding.root)
            }
        } else {
            showNewMessageBar()
            newMessageBarBinding.messageFloatButton.showDrawable(
                UDIconUtils.getIconDrawable(
                    context, R.drawable.ud_icon_down_bottom_outlined,
                    UIHelper.getColor(R.color.primary_content_default),
                    UDDimension.Dp(16)
                )
            ) {
                val count = newMessageForTips.size
                setText(
                    String.format(
                        MailStringUtils.getQuantityString(R.plurals.Mail_KeyContact_ChatPage_NumNewEmail_Text, count),
                        count
                    )
                )
            }
            newMessageBarBinding.messageFloatButton.setTextColor(UIHelper.getColor(R.color.primary_content_default))
        }
    }

    /**
     * Replaces the icon with a 16dp loading spinner and the loading text color, keeping the count
     * text. It does not attach the bar itself; its only caller here is the bar's own click.
     */
    fun showLoadingNewMessageBar() {
        newMessageBarBinding.messageFloatButton.showDrawable(
            LoadingDrawable(context).apply {
                bounds = Rect(0, 0, UIHelper.dp2px(16f), UIHelper.dp2px(16f))
                setColors(intArrayOf(UIHelper.getColor(R.color.primary_content_default)))
                setStrokeWidth(UIHelper.dp2px(1.5f).toFloat())
                setRadius(UIHelper.dp2px(6f))
            }
        ) {
            val count = newMessageForTips.size
            setText(
                String.format(
                    MailStringUtils.getQuantityString(R.plurals.Mail_KeyContact_ChatPage_NumNewEmail_Text, count),
                    count
                )
            )
        }
        newMessageBarBinding.messageFloatButton.setTextColor(UIHelper.getColor(R.color.primary_content_loading))
    }

    /**
     * Empties the loaded list under the lock; newMessageForTips is not touched.
     */
    fun clearMessages() {
        synchronized(messageItems) {
            messageItems.clear()
        }
    }

    /**
     * Takes the page's list of visible messages, each with an id, a timestamp and an expanded
     * flag. Tips for visible messages are dropped on the UI thread, and on a pool thread each held
     * visible message is marked read. The saved read position uses the timestamp of the item five
     * places before the first visible one, plus the first entry's timestamp and a copy of the
     * expand map. An empty or missing array only logs.
     */
    fun handleVisualMessageChange(array: JSONArray?) {
        if (array != null && array.length() > 0) {
            // Keyed by message id, so a repeated id keeps its last expanded flag.
            val messageMap = ConcurrentHashMap<String, Boolean>()
            var timeStamp = -1L
            val length = array.length()
            for (index in 0 until length) {
                val obj = array.optJSONObject(index)
                if (obj != null) {
                    val messageId = obj.optString("messageId")
                    val time = obj.optLong("timestamp")
                    val isExpanded = obj.optBoolean("isExpand")
                    // Only the first entry's timestamp is kept; a missing timestamp reads as 0 and
                    // is kept as well.
                    if (timeStamp < 0) {
                        timeStamp = time
                    }
                    messageMap[messageId] = isExpanded
                }
            }
            if (singleThreadMode.not()) {
                MailThreadUtils.runOnUiThread {
                    var needUpdate = false
                    val iterator = newMessageForTips.iterator()
                    while (iterator.hasNext()) {
                        if (messageMap.containsKey(iterator.next().id)) {
                            iterator.remove()
                            needUpdate = true
                        }
                    }
                    if (needUpdate) {
                        updateNewMessageBar()
                    }
                }
            }

            // Marking read and finding the position run off the UI thread, under the list's lock.
            CoreThreadPool.getDefault().cachedThreadPool.execute {
                var result = -1
                var timestamp = -1L
                var prefloadMessage = ""
                synchronized(messageItems) {
                    if (messageItems.isEmpty().not()) {
                        for (index in messageItems.indices) {
                            val item = messageItems[index]
                            if (messageMap.containsKey(item.message.id)) {
                                // result records the index of the first visible held message. The
                                // list is in ascending time, so this is the oldest visible one.
                                if (result == -1) {
                                    prefloadMessage = item.message.id
                                    result = index
                                }
                                item.markAsRead()
                            }
                        }
                        // Example: the first visible item at index 7 gives index 2, and at index 3
                        // gives 0. With no visible match, result stays -1, the index is 0 and
                        // nothing is saved below.
                        val index = max(0, result - 5)
                        timestamp = messageItems[index].message.timestamp
                    }
                }
                val go2RefTimeStamp = timeStamp

                // Saving runs on the UI thread, and only when the global setting is on and at
                // least one visible message is held.
                if (isGloballyEnterChatPosition && result != -1) {
                    MailThreadUtils.runOnUiThread {
                        Log.i(TAG, "save read position msgId:$prefloadMessage")
                        ReadTimeReporter.saveReadPosition(
                            threadID,
                            ReadPosition(timestamp, go2RefTimeStamp, HashMap(messageMap), singleThreadMode)
                        )
                    }
                }
            }
        } else {
            Log.e(TAG, "handleVisualMessageChange array empty")
        }
    }

    /**
     * Only unread items that have a follow extra are marked. The local flag is set first, then a
     * ReadMessageAction for the extra's thread and the current label is submitted. Items without
     * an extra stay unread.
     */
    fun MailMessageItem.markAsRead() {
        if (message.isRead.not()) {
            getExtraInfo<FollowMessageExtra>(R.id.mail_follow_message_extra)?.also {
                Log.i(TAG, "do readAction msgId:${message.id}")
                val action = ReadMessageAction(it.threadId, mLabelId, true, listOf(message.id))
                message.isRead = true
                MailActionService.getInstance().submit(action)
            }
        }
    }

    /**
     * True from a new-message bar click until the load-all chain ends or fails. While it is set,
     * triggerLoadMore ignores downward requests for newer messages.
     */
    val loadingAllNewer = AtomicBoolean(false)

    /**
     * Collects every thread id across the affected groups. For each held item in one of those
     * threads, it refetches that message for the current feed card, and a fetched item replaces
     * the old message through updateMessage. The requests are started while the lock is held, and
     * errors are only logged.
     */
    override fun onMultiThreadChange(
        affectedThreadIds: MutableMap<String, MailMultiThreadsChange.AffectedThreads>?,
        shouldRefreshList: Boolean,
        threadChangeSource: ThreadChangeSource
    ) {
        val changeThreadIds = hashSetOf<String>()
        affectedThreadIds?.values?.forEach {
            it.thread_ids.forEach { threadId ->
                changeThreadIds.add(threadId)
            }
        }

        if (changeThreadIds.isNotEmpty()) {
            synchronized(messageItems) {
                val feedCardId = threadID
                messageItems.forEach { current ->
                    if (changeThreadIds.contains(current.threadId)) {
                        Log.i(TAG, "onThreadChange threadId(${current.threadId}) change")
                        MailDataRepository.getInstance().getFeedMessageItem(
                            current.message.id,
                            feedCardId,
                            object : IGetDataCallback<MailGetMessageItemResponse> {
                                override fun onSuccess(result: MailGetMessageItemResponse?) {
                                    result?.feed_msg_item?.item?.let { item ->
                                        val mailMessageItemList =
                                            MailMessageConverter.getInstance().convertMessageItems(listOf(item))
                                        if (mailMessageItemList.isNotEmpty()) {
                                            val newItem = mailMessageItemList[0]
                                            updateMessage(current.message, newItem.message, newItem)
                                        }
                                    }
                                }

                                override fun onError(error: ErrorResult) {
                                    Log.e(TAG, "onThreadChange get item error:${error.getDebugMsg()}")
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Supplies the lazily created new-message bar binding. When PatchProxy reports the call as
     * supported, its result is returned instead. Otherwise the bar is inflated and its click
     * starts loading all newer messages.
     */
    class BindingFactory(private val context: Context, private val feedMessageListView: FeedMessageListView) : Function0<NewMessageBarBinding> {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105011)
            }
        }

        override fun invoke(): NewMessageBarBinding {
            val fastProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233042)
            if (fastProxy.isSupported) {
                return fastProxy.result as NewMessageBarBinding
            }
            val binding = NewMessageBarBinding.inflate(LayoutInflater.from(context))
            binding.newMessageBarView.setOnClickListener(LoadMoreClickListener(feedMessageListView))
            return binding
        }

        /**
         * A click sets loadingAllNewer, switches the bar to its loading look, then runs
         * LoadMoreRunnable on a pool thread. A supported PatchProxy call ends the click early.
         */
        class LoadMoreClickListener(private val feedMessageListView: FeedMessageListView) : View.OnClickListener {
            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(105012)
                }
            }

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 233041).isSupported) {
                    return
                }
                // Set before the request starts, so triggerLoadMore ignores newer-direction
                // requests from the page while the chain runs.
                feedMessageListView.loadingAllNewer.set(true)
                feedMessageListView.showLoadingNewMessageBar()
                CoreThreadPool.getDefault().cachedThreadPool.execute(LoadMoreRunnable(feedMessageListView))
            }
        }

        /**
         * Starts the load-all chain for newer messages, beginning at the newest held item's
         * created timestamp, or at 0 when nothing is held.
         */
        class LoadMoreRunnable(private val feedMessageListView: FeedMessageListView) : Runnable {
            companion object {

                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null

                init {
                    Covode.recordClassIndex(105013)
                }
            }

            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233040).isSupported) {
                    return
                }
                var latestNewMessageId = 0L
                synchronized(feedMessageListView.messageItems) {
                    if (feedMessageListView.messageItems.size > 0) {
                        latestNewMessageId = feedMessageListView.messageItems[feedMessageListView.messageItems.size - 1].getMessage().getCreatedTimestamp()
                    }
                }
                val callback = LoadMoreCallback(feedMessageListView)
                feedMessageListView.doRequestMessageList(feedMessageListView.threadID, latestNewMessageId, true, callback)
            }
        }

        /**
         * Drives the load-all chain. Each page is merged, shown and marked read, then this same
         * callback requests the next page until has_more is false. When the chain ends,
         * loadingAllNewer is cleared, newer paging is turned off, the page scrolls to the last
         * message and the tips are cleared. An error only clears the flag and stops the page's
         * loading indicator.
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
                response?.let { fromViewResponse ->
                    val message = "loadAll success size:${fromViewResponse.msg_items?.size} has_more:${fromViewResponse.has_more}"
                    LogLocation.mark("modules/biz/mail/mail/", "FeedMessageListView\$newMessageBarBinding\$2\$1\$1\$1\$callback\$1", "240")
                    Log.i("FeedMessageListView", message)
                    val loadedMessageList = feedMessageListView.buildMessageItems(fromViewResponse)
                    loadedMessageList.sortWith(LoadedMessageComparator.INSTANCE)
                    val messageItemList = feedMessageListView.mergeMessageItems(loadedMessageList)
                    if (messageItemList.isNotEmpty()) {
                        // The merged page is shown on the UI thread, while marking read continues
                        // on the callback's thread.
                        feedMessageListView.hostActivity.runOnUiThread(ApplyListRunnable(feedMessageListView, messageItemList))
                        messageItemList.forEach { item ->
                            with(feedMessageListView) { item.markAsRead() }
                        }
                    }
                    // After the last page, the tips list is cleared on the main thread, which also
                    // detaches the new-message bar.
                    if (!fromViewResponse.has_more) {
                        feedMessageListView.loadingAllNewer.set(false)
                        feedMessageListView.callJsFunction(null, "loadMoreEnable", "true", "false")
                        feedMessageListView.callJsFunction(null, "scrollToBottomMessage")
                        MailThreadUtils.runOnMainThread(ClearAndRefreshRunnable(feedMessageListView))
                    } else {
                        // The next page starts from the created timestamp of the page's last,
                        // newest item. An empty page that still reports has_more restarts from 0.
                        var latestNewMessageId = 0L
                        if (loadedMessageList.size > 0) {
                            latestNewMessageId = loadedMessageList[loadedMessageList.size - 1].getMessage().getCreatedTimestamp()
                        }
                        val threadId = feedMessageListView.threadID
                        feedMessageListView.doRequestMessageList(threadId, latestNewMessageId, true, this)
                    }
                }
                // Sent after every page, including a null response.
                feedMessageListView.callJsFunction(null, "stopLoadMore", "false")
            }

            override fun onError(err: ErrorResult) {
                if (PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 233039).isSupported) {
                    return
                }
                val message = "loadAll error:${err.debugMsg}"
                LogLocation.mark("modules/biz/mail/mail/", "FeedMessageListView\$newMessageBarBinding\$2\$1\$1\$1\$callback\$1", "273")
                Log.i("FeedMessageListView", message)
                // Clearing the flag on error lets triggerLoadMore request newer messages again.
                feedMessageListView.loadingAllNewer.set(false)
                feedMessageListView.callJsFunction(null, "stopLoadMore", "false")
            }

            /**
             * Shows the merged page on the UI thread by calling updateMessageList with true,
             * unless PatchProxy handles the call.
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
             * Runs on the main thread: it empties the tips list and refreshes the bar, which
             * detaches it.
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
             * Shared instance used to sort each load-all page. It returns -1 when q1's created
             * timestamp is not later than q2's, otherwise 1, so it never returns 0 unless
             * PatchProxy supplies the result.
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
     * Same ordering rule as LoadedMessageComparator: -1 when q1's created timestamp is not later
     * than q2's, otherwise 1, unless PatchProxy supplies the result.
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
     * Task that calls updateMessageList with the given list and true; PatchProxy can end it early.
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
     * Orders by created timestamp: -1 when q1's is not later than q2's, otherwise 1, unless
     * PatchProxy supplies the result.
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

    /**
     * Runs getData again, which registers the watcher and reloads the first page.
     */
    class ResetRunnable(private val feedMessageListView: FeedMessageListView) : Runnable {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105131)
            }
        }

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 233016).isSupported) {
                return
            }
            feedMessageListView.getData()
        }
    }

    /**
     * Answers the template's expanded and selected queries from this view's fields at the time of
     * each call.
     */
    class MessageFilterCallback(private val feedMessageListView: FeedMessageListView) : ClickListener {
        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(105010)
            }
        }

        /**
         * A message is expanded only when the global setting is on and the restored map has its id
         * set to true. With no map, or an id the map doesn't contain, it is collapsed.
         */
        override fun isExpanded(message: MailMessage): Boolean {
            val fastProxy = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 233014)
            return if (fastProxy.isSupported) {
                fastProxy.result as Boolean
            } else {
                var isExpanded = false
                val expandStates = feedMessageListView.expendStates
                if (feedMessageListView.isGloballyEnterChatPosition && expandStates != null) {
                    isExpanded = expandStates[message.getId()] ?: false
                }
                isExpanded
            }
        }

        override fun isSelected(message: MailMessage): Boolean {
            val fastProxy = PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 233013)
            return if (fastProxy.isSupported) {
                fastProxy.result as Boolean
            } else {
                // Selected when the message id equals pendingFeedCardId; a null pendingFeedCardId
                // is passed to HighlightUtils.isEqual unchanged.
                HighlightUtils.isEqual(message.getId(), feedMessageListView.pendingFeedCardId)
            }
        }
    }

    /**
     * Callback for one from-change fetch. Success passes the meta and response to
     * handleMessageFromChanged. An error is only logged with the message id, whereas
     * fromChangeWatcher's own callback passes errors on as a null response.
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
            feedMessageListView.handleMessageFromChanged(meta, getMessageItemResponse)
        }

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
     * Orders by created timestamp: -1 when q1's is not later than q2's, otherwise 1, unless
     * PatchProxy supplies the result.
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

    companion object {
        private const val TAG = "FeedMessageListView"
    }
}
