package com.ss.android.lark.feed.export.feedcard

import com.norriren.component.ui.avatar.AvatarModel

/**
 * The avatar of a feed card, as its model describes it.
 */
class FeedAvatarData(val model: AvatarModel)
