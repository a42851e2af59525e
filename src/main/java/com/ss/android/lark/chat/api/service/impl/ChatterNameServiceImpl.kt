package com.ss.android.lark.chat.api.service.impl

import com.ss.android.lark.biz.im.api.ChatterNameDisplayRule
import com.ss.android.lark.chat.entity.chatter.Chatter

/** Names chatters the way a display rule asks. */
class ChatterNameServiceImpl {
    /** The chatter's name by [rule]; null for no chatter. */
    fun getDisplayName(chatter: Chatter?, rule: ChatterNameDisplayRule): String? {
        chatter ?: return null
        return when (rule) {
            ChatterNameDisplayRule.NAME -> chatter.localizedName?.takeIf { it.isNotEmpty() } ?: chatter.name
            ChatterNameDisplayRule.ALIAS_NICKNAME_NAME -> chatter.alias?.takeIf { it.isNotEmpty() } ?: chatter.name
        }
    }
}
