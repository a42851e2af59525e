package com.ss.android.lark.mail.impl.settings.subsetting.attachment

/**
 * Told when the space the user's large attachments take changes.
 */
interface CapacityChangeListener {
    fun onCapacityChanged(capacity: Long)
}
