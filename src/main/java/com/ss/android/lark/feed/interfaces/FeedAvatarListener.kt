package com.ss.android.lark.feed.interfaces

import com.alibaba.fastjson.JSONObject

/** Takes a topic feed's avatar change: the avatar key and chat id in a payload. */
interface FeedAvatarListener {
    fun dispatchAvatarChange(param: JSONObject?)
}
