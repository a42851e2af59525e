package com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.model

import com.bytedance.lark.pb.basic.v1.URLPreviewTemplate
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.im.v1.UrlChatPinPreviewInfo
import com.ss.android.lark.chat.chatwindow.chat.newstruct.add.confirm.entity.ConfirmPinEntity
import com.ss.android.lark.chat.preview.converter.UrlPreviewConverter
import com.ss.android.lark.log.Log
import java.util.UUID

/** Turns the server's previews of urls to pin into pins to confirm, one per url, in order. */
object ConfirmPinPreviewParser {
    /** The previews (by preview id) and their templates that the infos point into. */
    class Args(val entities: Map<String, UrlPreviewEntity>, val templates: Map<String, URLPreviewTemplate>)

    /** A url whose preview is missing still gets a pin, without a preview. */
    @JvmStatic
    fun parse(infos: List<UrlChatPinPreviewInfo>, args: Args, scene: String): List<ConfirmPinEntity> = infos.map { info ->
        val preview = info.preview_id?.let { args.entities[it] }
        if (preview == null) Log.w("ConfirmPinPreviewParser", "$scene: no preview for ${info.preview_id}")
        ConfirmPinEntity(UUID.randomUUID().toString(),
            ConfirmPinEntity.HangPoint(info.url, preview?.let { UrlPreviewConverter.convertUrlCardPreviewEntity(it) }))
    }
}
