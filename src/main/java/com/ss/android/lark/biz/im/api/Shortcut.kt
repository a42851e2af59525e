package com.ss.android.lark.biz.im.api

import com.ss.android.lark.chat.entity.Channel

/** A chat the user keeps above the feed: the kind of its channel and its id. */
class Shortcut(val channelType: Channel.Type, val id: String)
