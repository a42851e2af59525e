package com.ss.android.lark.chat.chatwindow.biz.component.keyboardwrapper

/** Why the chat keyboard is hidden (a muted member, a chat only admins may post in...), while it is banned. */
class BanReason(val reason: String, val banned: Boolean = true) {
    companion object {
        /** Whether any of the reasons bans the keyboard. */
        @JvmStatic
        fun isBanned(reasons: Map<String, BanReason>): Boolean = reasons.values.any { it.banned }

        /** The reason that bans the keyboard now, if any. */
        @JvmStatic
        fun currentReason(reasons: Map<String, BanReason>): BanReason? = reasons.values.lastOrNull { it.banned }
    }
}
