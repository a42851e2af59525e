package com.ss.android.lark.calendar.impl.features.common.propertyconfig

import android.content.Context

/**
 * A text to show, resolved against a context when shown.
 */
abstract class TextRes {
    abstract fun getText(context: Context): CharSequence
}
