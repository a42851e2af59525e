/*
 * Success consumer for the getAllBadge() subscription started in
 * FeedItemsStatusMachine.initialize(), passed alongside BadgeErrorConsumer. Its accept() takes a
 * nullable response.
 */
package com.ss.android.lark.feed.app.refactor.feedlist.model

import com.bytedance.lark.pb.feed.v1.GetAllBadgeResponse
import com.bytedance.lark.rustclient.api.RustRequestType
import com.bytedance.lark.rustclient.api.RustResponse

import io.reactivex.functions.Consumer

object BadgeResponseConsumer : Consumer<RustResponse<RustRequestType, GetAllBadgeResponse>> {
    override fun accept(response: RustResponse<RustRequestType, GetAllBadgeResponse>?) {
    }
}
