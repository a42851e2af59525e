package com.ss.android.lark.chat.chatwindow.chat.newstruct.common.model

/** The pieces that a chat's pin list is made of. */
object PinPieceViewModelFactory {
    interface IPinPieceViewModelCreator {
        enum class PieceType {
            ONBOARDING,
            PINS
        }
    }
}
