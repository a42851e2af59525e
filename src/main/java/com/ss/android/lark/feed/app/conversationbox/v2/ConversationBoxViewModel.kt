package com.ss.android.lark.feed.app.conversationbox.v2

import com.norriren.arch.jack.PanelWrapper
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.FeedViewModel
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.log.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The conversation box page's state: the box's chats (a page of the feed service under the box's
 * id), their unread counts by feed type, the time format and the badge style; each change goes
 * through its reducer.
 */
class ConversationBoxViewModel : PanelWrapper<ConversationBoxState>() {
    private val disposables = CompositeDisposable()

    override fun defaultState(): ConversationBoxState = ConversationBoxState()

    fun load(boxId: String, service: FeedService, onDone: () -> Unit) {
        val call = service.getFeedCards(boxId.toLongOrNull() ?: 0L, null, FeedViewModel.PAGE_COUNT, 0, FeedFilter.INBOX,
            LogTracer("getBoxFeedCards"), null)
        disposables.add(call.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val items = response.result?.feedInfos.orEmpty().map { FeedViewModel.packCard(it) }.sorted()
                val record = UpdateRecord().apply {
                    feedType = FeedCard.FeedType.INBOX
                    setItems(items)
                    isEmpty = items.isEmpty()
                    filter = FeedFilter.INBOX
                }
                setState { UpdateBoxFeedDataReducer(record)(it) }
                val badges = items.filter { it.isRemind }.groupBy { it.feedType.number }
                    .mapValues { (_, cards) -> cards.sumOf { it.unreadCount.toInt() } }
                setState { UpdateBadgeCountReducer(badges)(it) }
                onDone()
            }, { e ->
                Log.e(TAG, "load box feed cards failed: $e")
                onDone()
            }))
    }

    /** The time format changed: 24 or 12 hours. */
    fun updateTimeFormat(is24Hour: Boolean) {
        setState { UpdateTimeFormatReducer(if (is24Hour) 24 else 12)(it) }
    }

    /** The badges are to be drawn again, as the badge style setting may have changed while the page was away. */
    fun refreshBadgeStyle() {
        setState { UpdateBadgeStyleReducer(it) }
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val TAG = "ConversationBoxViewModel"
    }
}
