package com.ss.android.lark.mail.impl.message.template

/**
 * How the message page lays messages out.
 */
object MessageTemplateConfig {
    /**
     * Messages are shown one thread at a time unless the page pages through the messages of a
     * sender (the feed), where the split mode shows them together.
     */
    @JvmStatic
    fun isSingleThreadMode(isConversationMode: Boolean, isSplitMode: Boolean): Boolean =
        isConversationMode && !isSplitMode
}
