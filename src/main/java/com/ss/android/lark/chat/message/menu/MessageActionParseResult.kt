/*
 * Holds the parsed list of action entities and whether to show the reaction bar.
 */
package com.ss.android.lark.chat.message.menu

import com.ss.android.lark.chat.message.menu.v2.adapter.entity.MessageActionEntity

data class MessageActionParseResult(val actionList: List<MessageActionEntity>, val showReaction: Boolean)
