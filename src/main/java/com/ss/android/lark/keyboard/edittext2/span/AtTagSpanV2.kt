package com.ss.android.lark.keyboard.edittext2.span

import android.text.style.ForegroundColorSpan

/** Marks a mention ("@name") in a text field; token is the mentioned user's id. */
class AtTagSpanV2(val token: String, color: Int) : ForegroundColorSpan(color), InlineBlockSpan
