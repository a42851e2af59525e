package com.ss.android.lark.keyboard

import androidx.lifecycle.Lifecycle

/** The lifecycle a keyboard lives by (its page's), or none when its page has none. */
class KeyboardLifecycleHolder(val lifecycle: Lifecycle?)
