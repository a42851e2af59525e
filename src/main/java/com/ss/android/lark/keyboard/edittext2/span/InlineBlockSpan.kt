package com.ss.android.lark.keyboard.edittext2.span

/** A span that a text field treats as one block: the cursor and selection don't stop inside it. */
interface InlineBlockSpan
