package com.ss.android.lark.widget.linked_emojicon

import android.text.SpannableStringBuilder

/** The text being built from a message's content, span by span. */
class EmojiconSpanBuilder(text: CharSequence = "") : SpannableStringBuilder(text)
