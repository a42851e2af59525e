package com.ss.android.lark.feed.app.entity

import com.bytedance.lark.pb.feed.v1.FeedEntityPreview.AppFeedCardData.LabelType
import com.norriren.component.universe_design.tag.UDTagsDrawable

/** The colours of the status tag that an app feed card's label type asks for. */
fun LabelType.toUDTagColorSet(): UDTagsDrawable.TagColorSet = when (this) {
    LabelType.GREEN -> UDTagsDrawable.TagColorSet.GREEN
    LabelType.INDIGO -> UDTagsDrawable.TagColorSet.INDIGO
    else -> UDTagsDrawable.TagColorSet.BLUE
}
