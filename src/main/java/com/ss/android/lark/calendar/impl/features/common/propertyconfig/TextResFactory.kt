/*
 * Wraps a fixed text as a TextRes.
 */
package com.ss.android.lark.calendar.impl.features.common.propertyconfig

import android.content.Context

/**
 * Makes [TextRes]es.
 */
object TextResFactory {
    /**
     * The context is ignored; the same text is returned on every call.
     */
    fun fromString(text: CharSequence): TextRes = object : TextRes() {
        override fun getText(context: Context): CharSequence = text
    }
}
