/*
 * Converts chat themes between the app's wallpaper entities and protobuf messages, in both
 * directions. Outgoing themes are built by toChatTheme and serialized by toChatThemeBytes.
 * Incoming themes arrive as a map from theme id to encoded bytes: toChatThemeInfo decodes one
 * entry, and toChatThemeInfoList walks the listed items in order. On both sides, enums are matched
 * by numeric value through fromValue.
 */
package com.ss.android.lark.parser.internal

import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v2.GetChatThemeListResponse
import com.bytedance.lark.pb.media.v1.ImageStyleDetectResponse
import com.ss.android.lark.chat.entity.wallpaper.ChatBackgroundEntity
import com.ss.android.lark.chat.entity.wallpaper.ChatThemeInfo
import com.ss.android.lark.chat.entity.wallpaper.SetChatThemeInfo
import com.ss.android.lark.pb.entities.ChatBackgroundEntity as ChatBackgroundEntity_PB
import com.ss.android.lark.pb.entities.ChatTheme

import java.util.HashMap

import okio.ByteString

/**
 * [ChatTheme]相关转换
 */
object ChatThemeParser {
    @JvmStatic
    fun toChatTheme(info: ChatThemeInfo?): ChatTheme {
        // Every field is read with a safe call, so a null info passes null to each builder setter.
        val orgBuilder: ChatTheme.Builder = ChatTheme.Builder()
            .id(info?.id)
            .background_entity(info?.imageEntity?.let { toBackgroundEntity(it) })
            .component_scene(info?.componentScene?.let { it.toPbScene() })
            .name(info?.name)
            .i18n_name(info?.i18nName)
            .theme_type(info?.themeType?.let { it.toPbThemeType() })
        return orgBuilder.build()
    }

    private fun toBackgroundEntity(entity: ChatBackgroundEntity): ChatBackgroundEntity_PB {
        return ChatBackgroundEntity_PB.Builder()
            .mode(entity.backgroundMode?.let { ChatBackgroundEntity_PB.BackgroundMode.fromValue(it.number) })
            .color(ChatBackgroundEntity_PB.ColorInfo(
                entity.colorInfo?.udToken,
                entity.colorInfo?.lightColor,
                entity.colorInfo?.darkColor))
            .image_key(entity.imageKey)
            .build()
    }

    private fun toChatBackgroundEntity(entity: ChatBackgroundEntity_PB): ChatBackgroundEntity {
        // This reverses toBackgroundEntity and also carries fsunit, which the outgoing direction
        // never sets.
        return ChatBackgroundEntity(
            ChatBackgroundEntity.BackgroundMode.fromValue(entity.mmode.value),
            ChatBackgroundEntity.ColorInfo(
                entity.mcolor?.mud_token,
                entity.mcolor?.mlight_color,
                entity.mcolor?.mdark_color),
            entity.mimage_key,
            entity.mfsunit
        )
    }

    @JvmStatic
    fun toSetChatThemeInfo(entity: Entity?): com.ss.android.lark.chat.entity.wallpaper.SetChatThemeInfo? {
        if (entity == null) return null
        // Both maps are copied into new HashMaps, so the result holds its own copies.
        return SetChatThemeInfo(HashMap(ChatParser.toChatMap(entity.chats)), HashMap(entity.chat_themes))
    }

    @JvmStatic
    fun toImageStyle(style: ImageStyleDetectResponse.ImageStyle): com.ss.android.lark.chat.entity.wallpaper.ImageStyle {
        return com.ss.android.lark.chat.entity.wallpaper.ImageStyle.fromValue(style.value)
    }

    @JvmStatic
    fun toChatThemeBytes(theme: ChatTheme): ByteString {
        val bs = ChatTheme.ADAPTER.encode(theme)
        // Wraps the whole encoded array, from offset 0 to its size.
        return ByteString.of(bs, 0, bs.size)
    }

    @JvmStatic
    fun toChatThemeInfo(map: Map<Long, ByteString>, l: Long): ChatThemeInfo? {
        // An id that is missing from the map yields null. Bytes that are present but fail to
        // decode throw from the adapter.
        val string = map[l] ?: return null
        val theme = ChatTheme.ADAPTER.decode(string)
        return ChatThemeInfo(theme.mid,
            theme.mbackground_entity?.let { toChatBackgroundEntity(it) },
            theme.mcomponent_scene?.let { toSceneInfo(it) },
            theme.mname,
            HashMap<String, String>().apply { putAll(theme.mi18n_name) },
            theme.mtheme_type?.let { toThemeTypeInfo(it) })
    }

    fun toChatThemeInfoList(
        themeItems: List<GetChatThemeListResponse.ThemeListItem>,
        chatThemes: Map<Long, ByteString>
    ): List<ChatThemeInfo> {
        val res = mutableListOf<ChatThemeInfo>()
        // Items whose theme id has no bytes in chatThemes are skipped. For example, three items
        // with one unknown id give two results.
        themeItems.forEach { item ->
            toChatThemeInfo(chatThemes, item.theme_id)?.let { res.add(it) }
        }
        return res
    }


    private fun toThemeTypeInfo(type: ChatTheme.ThemeType) = ChatThemeInfo.ThemeType.fromValue(type.value)

    private fun toSceneInfo(scene: ChatTheme.Scene) = ChatThemeInfo.Scene.fromValue(scene.value)

    private fun ChatThemeInfo.Scene.toPbScene() = ChatTheme.Scene.fromValue(number)

    private fun ChatThemeInfo.ThemeType.toPbThemeType() = ChatTheme.ThemeType.fromValue(themeType)
}
