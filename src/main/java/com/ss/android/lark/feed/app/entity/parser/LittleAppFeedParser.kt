package com.ss.android.lark.feed.app.entity.parser

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.biz.im.api.FeedCardPayload
import com.ss.android.lark.biz.im.api.FeedPreviewInfo

/** Fills what a little app chat's card shows onto the info: its type, and the preview in the payload. */
fun FeedPreviewInfo.fillLittleAppFeed(pbFeed: FeedEntityPreview) {
    type = FeedCard.Type.OPEN_APP_CHAT
    payload = FeedCardPayload(FeedEntityPreview.ADAPTER.encode(pbFeed))
}
