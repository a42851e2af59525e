/*
 * Runs the parser objects on protobuf messages that went through encode and ADAPTER.decode, so
 * they see what a server reply decodes to rather than builder state. The tests cover the grouping
 * of picked entities by kind and the dropping of teams without an id. They also cover tag kinds,
 * message links with their id order and with unknown kinds, My AI thread previews, and chat themes
 * taken to bytes and back.
 */
package com.ss.android.lark.parser

import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.ChatTeamInfo
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.Message
import com.bytedance.lark.pb.basic.v1.MessageLink
import com.bytedance.lark.pb.basic.v1.PickEntities
import com.bytedance.lark.pb.basic.v1.PreviewHangPoint
import com.bytedance.lark.pb.basic.v1.TagData
import com.bytedance.lark.pb.basic.v1.Thread
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.im.v2.GetChatThemeListResponse
import com.ss.android.lark.chat.entity.wallpaper.ChatBackgroundEntity
import com.ss.android.lark.chat.entity.wallpaper.ChatThemeInfo
import com.ss.android.lark.chat.entity.chat.PickChatEntity
import com.ss.android.lark.chat.entity.chat.TeamChatType
import com.ss.android.lark.chat.entity.tag.TagTypeEnum
import com.ss.android.lark.parser.internal.ChatTeamInfoParser
import com.ss.android.lark.parser.internal.ChatThemeParser
import com.ss.android.lark.parser.internal.MessageLinkParser
import com.ss.android.lark.parser.internal.MyAIThreadInfoParser
import com.ss.android.lark.parser.internal.PickEntitiesParser
import com.ss.android.lark.parser.internal.TagDataParser
import com.ss.android.lark.pb.chats.PickEntities as ChatPickEntities
import com.ss.android.lark.pb.chats.PickType as ChatPickType
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PB-to-entity parsers, on messages as the server sends them (decoded from bytes). */
@RunWith(RobolectricTestRunner::class)
class ParsersJobTest {
    @Test
    fun pickedEntitiesAreGroupedByKindInFirstSeenOrder() {
        // Kind 1 maps to USER and kind 2 to CHAT, while kind 9 is none of the known kinds and
        // lands in UNKNOWN. The last entity has a null name.
        val picked = listOf(PickChatEntity(1, "a"), PickChatEntity(2, "b"), PickChatEntity(1, "c"), PickChatEntity(9, null))
        // Each group is encoded and decoded again, so the checks run on the wire form.
        val groups = PickEntitiesParser.toPickEntities(picked)
            .map { PickEntities.ADAPTER.decode(it.encode()) }

        // Groups follow each kind's first appearance: kind 1 at index 0, kind 2 at index 1, kind 9
        // at index 3.
        assertEquals(listOf(PickEntities.PickType.USER, PickEntities.PickType.CHAT, PickEntities.PickType.UNKNOWN), groups.map { it.type })
        // Both kind-1 entities, "a" and "c", fall into one group in their input order.
        assertEquals(listOf("a", "c"), groups[0].ids)
        // The kind-9 entity's null name comes back as an empty-string id.
        assertEquals(listOf(""), groups[2].ids)
        // The names returned are those of the kind-1 entries, "a" and "c".
        assertEquals(listOf("a", "c"), PickEntitiesParser.extractPickNames(picked))
    }

    @Test
    fun chatPickedEntitiesDecodeEqualToTheGroupsOfTheirKinds() {
        val picked = listOf(PickChatEntity(1, "a"), PickChatEntity(2, "b"), PickChatEntity(1, "c"))
        // Same grouping, but into the chats package's PickEntities and PickType.
        val groups = PickEntitiesParser.toChatPickEntities(picked).map { ChatPickEntities.ADAPTER.decode(it.encode()) }

        // Data-class equality compares each group's kind and id list, so both order and content
        // count.
        assertEquals(listOf(ChatPickEntities(ChatPickType.USER, listOf("a", "c")), ChatPickEntities(ChatPickType.CHAT, listOf("b"))), groups)
    }

    @Test
    fun teamsWithoutIdAreDroppedAndTagsKeepTheirKinds() {
        val team = ChatTeamInfo(7L, ChatTeamInfo.TeamChatType.PRIVATE, true, ByteString.EMPTY)
        val noId = ChatTeamInfo(null, ChatTeamInfo.TeamChatType.OPEN, false, ByteString.EMPTY)
        // The team with a null id is dropped, leaving only team 7.
        val teams = ChatTeamInfoParser.toChatTeamInfoList(
            listOf(team, noId).map { ChatTeamInfo.ADAPTER.decode(it.encode()) })!!
        assertEquals(1, teams.size)
        // The proto's PRIVATE maps to the entity enum's PRIVATE.
        assertEquals(TeamChatType.PRIVATE, teams[0].teamChatType)

        val item = TagData.TagDataItem("Bot", TagData.TagType.BOT, TagData.RelationType.OTHER_TENANT, 2, ByteString.EMPTY)
        // The tag list goes to bytes and back before parsing, like the other messages here.
        val tags = TagDataParser.toTagData(TagData.ADAPTER.decode(TagData(listOf(item), ByteString.EMPTY).encode()))!!
        // The proto's BOT tag type maps to TagTypeEnum.BOT.
        assertEquals(TagTypeEnum.BOT, tags.items.single().tagType)
        assertEquals("Bot", tags.items.single().text)
    }

    @Test
    fun messageLinkKeepsItsIdsOrderAndReadsTheChatType() {
        // entity_ids lists 3 before 1, while entities is a map keyed by those ids.
        val link = MessageLink.Builder().token("tk").entity_ids(listOf(3L, 1L))
            .entities(mapOf(1L to MessageLink.LinkEntity.Builder().message(Message("m1")).build(),
                3L to MessageLink.LinkEntity.Builder().message(Message("m3")).build()))
            .meta_info(MessageLink.MetaInfo(42L))
            .chat_info(MessageLink.ChatInfo("Team", Chat.Type.GROUP, false, true)).build()
        val parsed = MessageLinkParser.toMessageLink(MessageLink.ADAPTER.decode(link.encode()))!!

        // The parsed list keeps entity_ids' order, 3 then 1, not the map's order.
        assertEquals(listOf(3L, 1L), parsed.entityIds)
        // The message map is keyed by message id, not by entity id.
        assertEquals(setOf("m1", "m3"), parsed.messageInfoMap.keys)
        assertEquals("m3", parsed.messageInfoMap["m3"]!!.id)
        assertEquals(com.ss.android.lark.chat.entity.chat.Chat.Type.GROUP, parsed.chatInfo.type)
        // meta_info's id 42 becomes the chat id as text, "42".
        assertEquals("42", parsed.chatInfo.chatId)
    }

    @Test
    fun aLinkWithChatAndMessageKindsThisBuildDoesNotKnowStillParses() {
        // the server's chat kind 9 (field 2) and message kind 99 (field 3), which this build lacks
        val link = MessageLink.Builder().token("tk").entity_ids(listOf(1L))
            .entities(mapOf(1L to MessageLink.LinkEntity.Builder().message(Message("m1", ByteString.decodeHex("1863"))).build()))
            .chats(mapOf("c1" to Chat(ByteString.decodeHex("1009"))))
            .chat_info(MessageLink.ChatInfo("Team", null, false, true, ByteString.decodeHex("1009"))).build()
        val parsed = MessageLinkParser.toMessageLink(MessageLink.ADAPTER.decode(link.encode()))!!

        // The link still parses with the unknown kinds: message m1 is kept and the chat name is
        // read.
        assertEquals(setOf("m1"), parsed.messageInfoMap.keys)
        assertEquals("Team", parsed.chatInfo.name)
        // The unknown chat kind gives a null type instead of failing the parse.
        assertEquals(null, parsed.chatInfo.type)
    }

    @Test
    fun myAiThreadTakesTheHungPreviewOrFallsBackToTheUrl() {
        // The hang point's preview id p1 is the key that the parser looks up in preview_entities.
        val hung = PreviewHangPoint.Builder().setUrl("https://a.example").setPreviewId("p1").build()
        val thread = Thread.Builder().ai_chat_mode_url_preview_hang_point(hung).last_message_position(5).build()
        val withPreview = Entity.Builder().threads(mapOf("t" to thread))
            .preview_entities(mapOf("p1" to UrlPreviewEntity("p1", "Doc A", "https://a.example", ""))).build()
        // Thread "t" hangs preview p1, and p1 is present, so the preview entity's title "Doc A" is
        // used.
        val info = MyAIThreadInfoParser.parse(Entity.ADAPTER.decode(withPreview.encode()), "m", 1L, "t")
        assertEquals("Doc A", info.urlPreview.title)
        assertEquals(5, info.lastMessagePosition)

        // With no preview entity for p1, the preview is built from the hang point's url alone.
        val noPreview = MyAIThreadInfoParser.parse(Entity.Builder().threads(mapOf("t" to thread)).build(), "m", 1L, "t")
        assertEquals("https://a.example", noPreview.urlPreview.url.url)
        // A thread id that is not in the entity's threads gives a last message position of 0.
        assertEquals(0, MyAIThreadInfoParser.parse(withPreview, "m", 1L, "other").lastMessagePosition)
    }

    @Test
    fun chatThemesGoToBytesAndBackInTheListsOrder() {
        val sea = ChatThemeInfo(7L, ChatBackgroundEntity(ChatBackgroundEntity.BackgroundMode.IMAGE,
            ChatBackgroundEntity.ColorInfo("bg-token", 1L, 2L), "img-1", null),
            ChatThemeInfo.Scene.CHAT, "Sea", mapOf("en_us" to "Sea"), ChatThemeInfo.ThemeType.SYSTEM)
        // Turns the entity into its proto form and then into bytes, the form the list parser reads
        // back below.
        val bytes = ChatThemeParser.toChatThemeBytes(ChatThemeParser.toChatTheme(sea))
        // Theme 8 comes first in the list but has no bytes in the map passed below.
        val items = GetChatThemeListResponse.ADAPTER.decode(GetChatThemeListResponse(
            listOf(GetChatThemeListResponse.ThemeListItem(8L), GetChatThemeListResponse.ThemeListItem(7L))).encode()).theme_items

        // theme 8 has no bytes and is left out
        val theme = ChatThemeParser.toChatThemeInfoList(items, mapOf(7L to bytes)).single()
        assertEquals(7L, theme.id)
        assertEquals(ChatBackgroundEntity.BackgroundMode.IMAGE, theme.imageEntity!!.backgroundMode)
        // darkColor is the third ColorInfo argument, 2, so the colors survive the round trip.
        assertEquals(2L, theme.imageEntity!!.colorInfo!!.darkColor)
        assertEquals("img-1", theme.imageEntity!!.imageKey)
        assertEquals(ChatThemeInfo.Scene.CHAT, theme.componentScene)
        assertEquals(mapOf("en_us" to "Sea"), theme.i18nName)
        // Scene, i18n names and theme type all come back as set on the original entity.
        assertEquals(ChatThemeInfo.ThemeType.SYSTEM, theme.themeType)
    }
}
