package com.ss.android.lark.chat.entity.chat

import java.io.Serializable

/** A chat's member rules, in the server's order. */
class ChatRefDynamicRuleData(val rules: List<ChatRefDynamicRule>) : Serializable
