/*
 * Lists the feed's server requests. Most return an Observable of the response, so callers choose
 * where to subscribe and receive the result or error there. getFeedCards returns a call object
 * instead, together with an optional loading callback.
 */
package com.ss.android.lark.feed.service.api

import com.bytedance.lark.pb.feed.v1.GetAllBadgeResponse
import com.bytedance.lark.pb.statistics.v1.PushHideChannelResponse
import com.bytedance.lark.rustclient.api.RustCall
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.bytedance.lark.sdk.InvokeResponse
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.chat.entity.Channel
import com.ss.android.lark.feed.app.callback.FeedLoadingCallback
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.service.api.model.FeedCardsResult
import com.ss.android.lark.feed.service.api.model.NextUnreadCardsResult
import com.ss.android.lark.feed.service.impl.CursorInfo
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneResponse
import io.reactivex.Observable

/** The feed's requests to the server: badges, pages of cards, card updates, hidden channels, guide materials. */
interface FeedService {
    fun getAllBadge(): Observable<RustResponse<RustRequestType, GetAllBadgeResponse>>

    fun getMaterialsByScene(scenes: List<String>): Observable<RustResponse<RustRequestType, GetMaterialsBySceneResponse>>

    fun hideChannel(channel: Channel): Observable<RustResponse<RustRequestType, PushHideChannelResponse>>

    /**
     * Emits the updated cards for the given feedType.
     */
    fun updateFeedCards(feedCards: List<FeedCard>, feedType: FeedCard.FeedType): Observable<List<FeedCard>>

    /**
     * Reads from feedCursor, asking for count unread cards that match filterType. The LogTracer
     * goes along with the request.
     */
    fun getNextUnreadFeedCards(feedCursor: CursorInfo, filterType: FeedFilter, count: Int, logTracer: LogTracer): Observable<NextUnreadCardsResult>

    /**
     * The cursor, the filter and the loading callback are nullable. feedId and nextId are passed
     * through as longs.
     */
    fun getFeedCards(
        feedId: Long,
        cursorInfo: CursorInfo?,
        count: Int,
        nextId: Long,
        feedFilter: FeedFilter?,
        logTracer: LogTracer,
        injectCallback: FeedLoadingCallback?
    ): RustCall<InvokeResponse, FeedCardsResult>
}
