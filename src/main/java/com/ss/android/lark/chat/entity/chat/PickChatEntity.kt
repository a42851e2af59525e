package com.ss.android.lark.chat.entity.chat

import java.io.Serializable

/** One picked entity: its kind (1 user, 2 chat, 3 department) and its id. */
class PickChatEntity(val type: Int?, val id: String?) : Serializable
