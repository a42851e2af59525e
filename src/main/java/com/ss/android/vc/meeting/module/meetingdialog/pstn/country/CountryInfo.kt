package com.ss.android.vc.meeting.module.meetingdialog.pstn.country

import java.io.Serializable

/** One country of the dial-in list: its key (region code), name and calling code. */
class CountryInfo : Serializable {
    var key: String? = null
    var name: String? = null
    var code: String? = null

    /** Whether a search text matches the name, key or code (case ignored). */
    fun matches(value: String): Boolean =
        value.isEmpty() || listOf(name, key, code).any { it?.contains(value, ignoreCase = true) == true }

    override fun toString(): String = "$name ($code)"
}
