package com.ss.android.lark.myai.export

/** The user's My AI chatter: its id, avatar and name. */
data class MyAIChatterInfo(val id: String, val avatarKey: String, val name: String) {
    val chatterId: String
        get() = id
}
