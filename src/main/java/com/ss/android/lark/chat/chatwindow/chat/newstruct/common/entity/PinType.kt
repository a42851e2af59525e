package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.entity

/** The kinds of item in a chat's pin list. */
enum class PinType {
    MESSAGE,
    URL,
    ONBOARDING,
    ADD,
    MORE,
    EMPTY
}
