package com.ss.android.lark.myai.export.model


/** What a chat mode is started for: the business and its object. */
data class ChatModeInitParam(val bizType: String, val bizId: String)

/** A started chat mode: its chat and its id. */
data class ChatModeInitResult(val chatId: String, val aiChatModeId: String)

/** The state of a chat mode's thread. */
enum class ChatModeState(val value: Int) {
    UNKNOWN(0),
    OPEN(1),
    CLOSED(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): ChatModeState = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/** The feedback that the user gave on an AI answer. */
data class MyAIFeedbackInfo(val messageId: String, val isLike: Boolean, val reasons: List<String>)

/** The answer that the user dislikes, and who hears of the feedback dialog. */
class DownVoteFeedbackParam(val messageId: String, val feedbackCallback: FeedbackCallback?) {
    interface FeedbackCallback {
        fun onDialogShown(dialog: Any)

        fun onError(error: com.norriren.framework.callback.Entity.ErrorResult)
    }
}
