package com.ss.android.lark.feed.app.flag.source

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.feed.v1.UpdateFeedFlagRequest
import com.bytedance.lark.pb.feed.v1.UpdateFeedFlagResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustObservables
import com.bytedance.lark.rustclient.api.RustRequest
import com.ss.android.lark.biz.im.api.FeedCard
import io.reactivex.Observable

/** The user's flagged feed cards: flags a card or takes its flag off; gives the flag set once the server has it. */
class FlagListSource(private val rustClient: RustClient) {
    fun updateFlag(feedId: String, type: FeedCard.Type, set: Boolean): Observable<Boolean> {
        val builder = UpdateFeedFlagRequest.Builder().feed_id(feedId).entity_type(type.number).is_flagged(set)
        return RustObservables.toObservable(rustClient.sendAsync(RustRequest(builder, UpdateFeedFlagResponse.ADAPTER,
            Command.UPDATE_FEED_FLAG)).observable()).map { set }
    }
}
