package com.ss.android.lark.biz.im.api

/** The app (bot) a chat belongs to, and whether members may type in it. */
data class OpenApp(val appId: String?, val isInputForbidden: Boolean = false)
