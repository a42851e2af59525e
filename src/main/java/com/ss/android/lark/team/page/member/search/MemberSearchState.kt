package com.ss.android.lark.team.page.member.search

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.team.entity.MemberSearchItem

/** The members found for a query, and the groups (by id) that they belong through. */
data class MemberSearchState(
    val query: String = "",
    val items: List<MemberSearchItem> = emptyList(),
    val chats: Map<Long, Chat> = emptyMap()
)
