/*
 * Converts protobuf team info into chat entities, dropping any entry that has no team id.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.ChatTeamInfo
import com.ss.android.lark.chat.entity.chat.TeamChatType

object ChatTeamInfoParser {
    @JvmStatic
    fun toChatTeamInfo(info: ChatTeamInfo?): com.ss.android.lark.chat.entity.chat.ChatTeamInfo? {
        return info?.let {
            // A missing team_id yields null rather than an entity with a null id.
            info.team_id?.let {
                com.ss.android.lark.chat.entity.chat.ChatTeamInfo(info.team_id, TeamChatType.fromValue(info.team_chat_type.value), info.discoverable)
            }
        }
    }

    @JvmStatic
    fun toChatTeamInfoList(list: List<ChatTeamInfo>?): List<com.ss.android.lark.chat.entity.chat.ChatTeamInfo>? {
        // Null results are skipped, so the output can be shorter than the input; a null list
        // yields null.
        return list?.mapNotNull { toChatTeamInfo(it) }
    }
}
