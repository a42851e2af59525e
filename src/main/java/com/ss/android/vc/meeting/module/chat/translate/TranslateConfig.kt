package com.ss.android.vc.meeting.module.chat.translate

import com.ss.android.vc.net.service.VCSettingsService

/** The meeting chat's translation settings. */
object TranslateConfig {
    private const val AUTO_TRANSLATE_KEY = "vc_chat_auto_translate"

    /** Whether chat messages are translated automatically (the "vc_chat_auto_translate" setting). */
    @JvmStatic
    fun isAutoTranslateEnabled(): Boolean = VCSettingsService.getSettings(AUTO_TRANSLATE_KEY)?.trim() == "true"
}
