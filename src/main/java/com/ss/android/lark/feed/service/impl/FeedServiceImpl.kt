/*
 * Wraps feed requests to the Rust client. Each method fills a protobuf request builder and wraps
 * it in a RustRequest with its response adapter and command. Most methods return an Observable
 * built from newCall(...).asSource(); getFeedCards instead returns a mapped RustCall. The two
 * paging methods share one shape: they bracket their work with LogTracer request and process
 * markers, convert previews through FeedEntityPacker, fall back to an empty list when that
 * conversion throws, and log when the response has no cursor. Each instance lives per user scope
 * and holds no state besides the injected client.
 */
package com.ss.android.lark.feed.service.impl

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.FeedCard as FeedCardEntity
import com.bytedance.lark.pb.feed.v1.FeedCursor
import com.bytedance.lark.pb.feed.v1.FeedFilter as PbFeedFilter
import com.bytedance.lark.pb.feed.v1.GetAllBadgeRequest
import com.bytedance.lark.pb.feed.v1.GetAllBadgeResponse
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Request
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Response
import com.bytedance.lark.pb.feed.v1.GetNextUnreadFeedCardsV4Request
import com.bytedance.lark.pb.feed.v1.GetNextUnreadFeedCardsV4Response
import com.bytedance.lark.pb.feed.v1.UpdateFeedCardsRequest
import com.bytedance.lark.pb.feed.v1.UpdateFeedCardsResponse
import com.bytedance.lark.pb.statistics.v1.PushHideChannelRequest
import com.bytedance.lark.pb.statistics.v1.PushHideChannelResponse
import com.bytedance.lark.rustclient.api.RustCall
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse
import com.bytedance.lark.sdk.InvokeResponse
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.FeedPreviewInfo
import com.ss.android.lark.chat.entity.Channel
import com.ss.android.lark.feed.app.callback.FeedLoadingCallback
import com.ss.android.lark.feed.app.entity.FeedFilter
import com.ss.android.lark.feed.tracer.LogTracer
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.feed.service.api.FeedService
import com.ss.android.lark.feed.service.api.model.FeedCardsResult
import com.ss.android.lark.feed.service.api.model.NextUnreadCardsResult
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.pb.entities.PlatformType
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneRequest
import com.ss.android.lark.pb.ug.retention.GetMaterialsBySceneResponse
import com.obralix.lark.component.logger.location.LogLocation
import io.reactivex.Observable
import javax.inject.Inject

/**
 * feed 页面RustClient封装实现类
 * 本类负责feed页面的Rust请求的发送
 */
@UserScope
internal class FeedServiceImpl @Inject constructor(
    private val rustClient: RustClient
) : FeedService{
    /**
     * 全部feed tab的红点数
     */
    override fun getAllBadge(): Observable<RustResponse<RustRequestType, GetAllBadgeResponse>> {
        // The request builder is sent empty, so the call carries only the command and the response
        // adapter.
        val request = RustRequest(GetAllBadgeRequest.Builder(), GetAllBadgeResponse.ADAPTER, Command.GET_ALL_BADGE)
        return RustObservables.toObservable(rustClient.newCall(request).asSource())
    }

    /**
     * 获取场景的素材
     */
    override fun getMaterialsByScene(scenes: List<String>): Observable<RustResponse<RustRequestType, GetMaterialsBySceneResponse>> {
        // The platform is always set to Android, and the scene list is passed through unchanged.
        val builder = GetMaterialsBySceneRequest.Builder()
            .platform(PlatformType.PlatformAndroid)
            .scene(scenes)
        // The request is sent through the generic gateway command. The actual operation is named
        // by sceneCommand, which comes from the improto Command set rather than the basic one.
        val request = RustRequest(
            builder,
            GetMaterialsBySceneResponse.ADAPTER,
            Command.POST_GATEWAY,
            sceneCommand = com.ss.android.lark.pb.improto.Command.GET_MATERIALS_BY_SCENE
        )
        return RustObservables.toObservable(rustClient.newCall(request).asSource())
    }

    /**
     * 隐藏话题（聊天）
     */
    override fun hideChannel(channel: Channel): Observable<RustResponse<RustRequestType, PushHideChannelResponse>>{
        // The app-level Channel is converted to its protobuf form by ClickListener.toPbChannel
        // before the request is built.
        val builder = PushHideChannelRequest.Builder().channel(ClickListener.toPbChannel(channel))
        val request = RustRequest(builder, PushHideChannelResponse.ADAPTER, Command.HIDE_CHANNEL)
        return RustObservables.toObservable(rustClient.newCall(request).asSource())
    }

    /**
     * 更新feed卡片
     */
    override fun updateFeedCards(feedCards: List<FeedCard>, feedType: FeedCard.FeedType): Observable<List<FeedCard>> {
        // One id and entity-type pair is built per input card, in input order. An empty list
        // yields a request with no pairs.
        val pairs = ArrayList<UpdateFeedCardsRequest.Pair>()
        for (feedCard in feedCards) {
            // The entity type is matched by numeric value, so the app FeedCard type numbers must
            // line up with the protobuf EntityType values.
            val entityType = FeedCardEntity.EntityType.fromValue(feedCard.type.number)
            val pair: UpdateFeedCardsRequest.Pair = UpdateFeedCardsRequest.Pair.Builder().id(feedCard.id).entity_type(entityType).build()
            pairs.add(pair)
        }
        // The feed type is mapped the same way, by its number.
        val builder = UpdateFeedCardsRequest.Builder().feed_type(FeedCardEntity.FeedType.fromValue(feedType.number))
            .pairs(pairs)
        val request = RustRequest(builder, UpdateFeedCardsResponse.ADAPTER, Command.UPDATE_FEED_CARDS)
        // The response body is dropped. On success the observable emits the same list the caller
        // passed in, not anything read from the server.
        return RustObservables.toObservable(rustClient.newCall(request).asSource()).map { feedCards }
    }

    /**
     * Fetches the next page of unread cards after the given cursor for one filter, returning the
     * previews, the new cursor, the next id and the temp feed ids.
     */
    override fun getNextUnreadFeedCards(feedCursor: CursorInfo, filterType: FeedFilter, count: Int, logTracer: LogTracer): Observable<NextUnreadCardsResult> {
        // startRequest runs here, but endRequest only runs inside the map once a response arrives,
        // so the request span covers the round trip.
        logTracer.startRequest()
        val builder = GetNextUnreadFeedCardsV4Request.Builder()
            .cursor(FeedCursor.Builder().position(feedCursor.position).rank_time(feedCursor.rankTime).build())
            .count(count)
            .filter_type(PbFeedFilter.Type.fromValue(filterType.value))
        val request = RustRequest(builder, GetNextUnreadFeedCardsV4Response.ADAPTER, Command.GET_NEXT_UNREAD_FEED_CARDS_V4, logTracer.contextId())
        return RustObservables.toObservable(rustClient.newCall(request).asSource()).map { raw ->
            logTracer.endRequest()
            logTracer.startProcess()
            val response = raw.response
            // If packing the previews throws, a warning is logged and the page carries no cards
            // instead of failing the observable.
            val feedCards = runCatching { FeedEntityPacker.packPreviews(response.previews) }
                .getOrElse {
                    LogLocation.mark("modules/biz/im/feed/", "FeedRemoteSource\$getNextUnreadFeedCardsV4\$1", "167")
                    Log.w(TAG, "parse feed card failed", it)
                    emptyList<FeedPreviewInfo>()
                }
            // A missing cursor is only logged. Processing continues, and packCursor still receives
            // the null value.
            if (response.feed_cursor == null) {
                LogLocation.mark("modules/biz/im/feed/", "FeedRemoteSource\$getNextUnreadFeedCardsV4\$1", "171")
                Log.e(
                    TAG,
                    "getNextUnreadFeedCardsRangeV4 error, request feed_cursor:$feedCursor, response feed_cursor:${response.feed_cursor}"
                )
            }
            val resultCursor = FeedEntityPacker.packCursor(response.feed_cursor)
            logTracer.endProcess()

            NextUnreadCardsResult().apply {
                this.feedInfos = feedCards
                cursor = resultCursor
                this.nextId = response.next_id
                this.feedFilter = filterType
                // Temp feed ids are turned into strings. A null field gives an empty list.
                tempFeedIds = response.can_temp_feed_ids?.map { it.toString() } ?: emptyList()
            }
        }
    }

    /**
     * Builds the call for one page of cards. A non-null cursorInfo is sent as the cursor, and
     * feedId is then ignored. Otherwise feedId is sent only when it is positive. nextId is
     * likewise sent only when positive. Example: cursorInfo null, feedId 0 and nextId 5 send no
     * cursor, no feed id and next_id 5.
     */
    override fun getFeedCards(
        feedId: Long,
        cursorInfo: CursorInfo?,
        count: Int,
        nextId: Long,
        feedFilter: FeedFilter?,
        logTracer: LogTracer,
        injectCallback: FeedLoadingCallback?
    ): RustCall<InvokeResponse, FeedCardsResult> {
        logTracer.startRequest()
        // The resolved filter is also the one reported in the result, while the failure log below
        // prints the original, possibly null, value.
        val realFeedFilter = feedFilter ?: FeedFilter.INBOX//默认进行对FeedFilter.INBOX的请求
        val builder = GetFeedCardsV4Request.Builder()
            .count(count)
            .filter_type(PbFeedFilter.Type.fromValue(realFeedFilter.value))
        if (cursorInfo != null) builder.cursor(
            FeedCursor.Builder()
                .position(cursorInfo.position)
                .rank_time(cursorInfo.rankTime).build()
        ) else {
            if (feedId > 0) builder.feed_id = feedId
        }
        if (nextId > 0) builder.next_id = nextId
        // This start hook is paired with onGetFeedCardsEnd near the end of the method.
        FeedCommonDependencies.getDependency().onGetFeedCardsStart()
        val request = RustRequest(builder, GetFeedCardsV4Response.ADAPTER, Command.GET_FEED_CARDS_V4)
        // asCall is used rather than asSource, so the caller receives a RustCall instead of an
        // Observable.
        val rustCall = rustClient.newCall(request).asCall()
        // These markers and callbacks run in the method body, not inside the mapping lambda below.
        // They therefore mark the point where the call is set up and do not wait for a response.
        logTracer.endRequest()
        logTracer.startProcess()
        injectCallback?.onProcessStart()
        val call = RustObservables.map(rustCall) { response: GetFeedCardsV4Response ->
                val nextCursor: Long = response.next_cursor
                // If packing throws, an error is logged and the page carries no cards.
                val feedCards = runCatching { FeedEntityPacker.packPreviews(response.previews) }
                    .getOrElse {
                        LogLocation.mark("modules/biz/im/feed/", "FeedRemoteSource\$getFeedCardsV4\$resp\$1", "104")
                        Log.e(
                            TAG,
                            "getFeedCardsV4:feedFilter = $feedFilter nextCursor = $nextCursor pageCount = $count",
                            it,
                            true
                        )
                        emptyList<FeedPreviewInfo>()
                    }
                FeedCardsResult().apply {
                    // The cursor stays null when the response has none; this case is checked just
                    // below.
                    cursor = response.feed_cursor?.let { FeedEntityPacker.packCursor(it) }
                    // nextCursor is the smallest rankTime among the packed cards, or 0 when there
                    // are none. For example, rank times 300, 120 and 250 give 120.
                    this.nextCursor = feedCards.map { it.rankTime }.minOrNull() ?: 0L
                    this.feedInfos = feedCards
                    this.feedFilter = realFeedFilter
                    this.contextId = logTracer.contextId()
                    // Null entries are dropped before the remaining ids are turned into strings.
                    this.tempFeedIds = response.can_temp_feed_ids?.mapNotNull { it?.let { "$it" } } ?: emptyList()
                }.also {
                    // A missing cursor is logged with the tracer's context id, but the result is
                    // still emitted.
                    if (it.cursor == null) {
                        LogLocation.mark("modules/biz/im/feed/", "FeedRemoteSource\$getFeedCardsV4\$resp\$1", "125")
                        Log.e(
                            TAG,
                            "feed cursor is invalid, contextId=${logTracer.contextId()}"
                        )
                    }
                }
        }
        // These calls close the onProcessStart and startProcess pair opened above.
        injectCallback?.onProcessEnd()
        logTracer.endProcess()
        // The get-cards end hook fires first, then the hide-loading start hook.
        FeedCommonDependencies.getDependency().onGetFeedCardsEnd()
        FeedCommonDependencies.getDependency().onHideLoadingStart()
        return call
    }

    companion object {
        /**
         * This log tag is shared by every log call in the class.
         */
        private const val TAG = "Feed_Refactor_FeedRemoteSource"
    }
}
