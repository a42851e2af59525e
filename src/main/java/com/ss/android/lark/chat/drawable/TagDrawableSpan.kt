package com.ss.android.lark.chat.drawable

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** A tag icon inside a line of text, centred on the text. */
class TagDrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_CENTER)
