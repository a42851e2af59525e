package com.ss.android.lark.mail.impl.compose.inlineai.entity

/** Where an inline AI conversation stands. */
enum class InlineAITaskStatus {
    /** Closed: the panel is hidden. */
    Stop,
    /** Open with the quick actions, waiting for the user. */
    Init,
    /** Open, but the quick actions could not be loaded. */
    InitWithoutQuickActions,
    Running,
    Success,
    Fail,
    /** The server refuses AI on this client. */
    WrongClient;

    fun isStopStatus(): Boolean = this == Stop
}
