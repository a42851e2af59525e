/*
 * Converts the protobuf banner setting into the chat entity, keeping the message and thread
 * positions and copying the i18n names into a new HashMap; a null setting yields null.
 */
package com.ss.android.lark.parser.internal

import java.util.HashMap

object BannerSettingParser {
    @JvmStatic
    fun toBannerSetting(setting: com.bytedance.lark.pb.basic.v1.BannerSetting?): com.ss.android.lark.chat.entity.chat.BannerSetting? {
        if (setting == null) return null
        return com.ss.android.lark.chat.entity.chat.BannerSetting(
            setting.chat_message_position,
            setting.chat_thread_position,
            HashMap(setting.i18n_names))
    }
}
