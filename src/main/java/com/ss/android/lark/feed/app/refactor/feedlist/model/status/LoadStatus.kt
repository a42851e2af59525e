package com.ss.android.lark.feed.app.refactor.feedlist.model.status

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.app.entity.UIFeedCard
import com.ss.android.lark.feed.app.model.common.UpdateRecord
import com.ss.android.lark.feed.app.refactor.controller.State
import com.ss.android.lark.feed.app.refactor.controller.StatusEvent
import com.ss.android.lark.feed.app.refactor.feedlist.model.FeedItemsStatusMachine
import com.ss.android.lark.feed.service.impl.CursorCallback

/** What a load of the feed items does: load a filter afresh, the next page, or the next unread cards. */
enum class LoadBusiness { RELOAD, INCREMENTAL_LOAD, UNREAD_LOAD }

/** A load of one filter's feed items; seq is the caller's load type, feedCard the unread load's anchor. */
data class LoadStatus(
    val feedFilter: FeedFilter,
    val business: LoadBusiness,
    val seq: Int = 0,
    val feedCard: UIFeedCard? = null
)

/** The filter's page info after a load: where its next page starts and the ids it may keep for a while. */
data class PageInfo(val feedFilter: FeedFilter, val hasMore: CursorCallback?, val canTempFeedIds: List<String>)

/** A finished load: the page's cards of one feed type with its page info. */
data class LoadEndEntity(val feedType: FeedCard.FeedType, val pageInfo: PageInfo, val feeds: List<UIFeedCard>)

/** The record that the feed list is to show. */
data class UiUpdateData(val record: UpdateRecord)

/** Once initialized, the machine goes on to preload the selected filter. */
class InitializedEvent(feedFilter: FeedFilter) :
    StatusEvent<FeedFilter>(State.INITIALIZED_STATUS, State.PRE_LOAD_STATUS, feedFilter)

/** Hands an event to the machine's transitions. */
internal fun dispatchEvent(event: StatusEvent<*>, statusMachine: FeedItemsStatusMachine) {
    statusMachine.dispatch(event)
}
