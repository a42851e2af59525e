package com.ss.android.lark.mail.impl.widget.time.multitimezone

/**
 * A time zone the user can pick: its id, the name shown, its offset text, and whether it is the
 * picked one.
 */
data class TimezoneItem(
    val timezoneId: String,
    val displayName: String,
    val offsetText: String,
    val isSelected: Boolean = false
)
