package com.ss.android.lark.parser

import com.bytedance.lark.pb.basic.v1.ChatTeamInfo
import com.bytedance.lark.pb.basic.v1.PickEntities
import com.bytedance.lark.pb.basic.v1.TagData
import com.ss.android.lark.chat.entity.chat.PickChatEntity
import com.ss.android.lark.chat.entity.chat.TeamChatType
import com.ss.android.lark.chat.entity.tag.TagTypeEnum
import com.ss.android.lark.parser.internal.ChatTeamInfoParser
import com.ss.android.lark.parser.internal.PickEntitiesParser
import com.ss.android.lark.parser.internal.TagDataParser
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The PB-to-entity parsers, on messages as the server sends them (decoded from bytes). */
class ParsersJobTest {
    @Test
    fun pickedEntitiesAreGroupedByKindInFirstSeenOrder() {
        val picked = listOf(PickChatEntity(1, "a"), PickChatEntity(2, "b"), PickChatEntity(1, "c"), PickChatEntity(9, null))
        val groups = PickEntitiesParser.toPickEntities(picked)
            .map { PickEntities.ADAPTER.decode(it.encode()) }

        assertEquals(listOf(PickEntities.PickType.USER, PickEntities.PickType.CHAT, PickEntities.PickType.UNKNOWN), groups.map { it.type })
        assertEquals(listOf("a", "c"), groups[0].ids)
        assertEquals(listOf(""), groups[2].ids)
        assertEquals(listOf("a", "c"), PickEntitiesParser.extractPickNames(picked))
    }

    @Test
    fun teamsWithoutIdAreDroppedAndTagsKeepTheirKinds() {
        val team = ChatTeamInfo(7L, ChatTeamInfo.TeamChatType.PRIVATE, true, ByteString.EMPTY)
        val noId = ChatTeamInfo(null, ChatTeamInfo.TeamChatType.OPEN, false, ByteString.EMPTY)
        val teams = ChatTeamInfoParser.toChatTeamInfoList(
            listOf(team, noId).map { ChatTeamInfo.ADAPTER.decode(it.encode()) })!!
        assertEquals(1, teams.size)
        assertEquals(TeamChatType.PRIVATE, teams[0].teamChatType)

        val item = TagData.TagDataItem("Bot", TagData.TagType.BOT, TagData.RelationType.OTHER_TENANT, 2, ByteString.EMPTY)
        val tags = TagDataParser.toTagData(TagData.ADAPTER.decode(TagData(listOf(item), ByteString.EMPTY).encode()))!!
        assertEquals(TagTypeEnum.BOT, tags.items.single().tagType)
        assertEquals("Bot", tags.items.single().text)
    }
}
