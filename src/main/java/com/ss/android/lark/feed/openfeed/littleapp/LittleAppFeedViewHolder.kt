package com.ss.android.lark.feed.openfeed.littleapp

import com.ss.android.lark.feed.openfeed.thread.ThreadFeedViewHolder

/** Shows a little app chat's card as a chat-like card. */
class LittleAppFeedViewHolder : ThreadFeedViewHolder()
