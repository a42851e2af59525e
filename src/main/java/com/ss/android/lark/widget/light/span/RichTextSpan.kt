package com.ss.android.lark.widget.light.span

import com.ss.android.lark.widget.richtext.RichTextElement

/** Marks text that stands for a rich text element (an image, a video...): the element and its text. */
class RichTextSpan(val element: RichTextElement, val content: String)
