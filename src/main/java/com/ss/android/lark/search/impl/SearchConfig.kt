package com.ss.android.lark.search.impl

/** How the search page is set up for this user. */
object SearchConfig {
    /** Set for users who may only search contacts and groups. */
    @JvmStatic
    var contactSearchOnly = false

    @JvmStatic
    fun isContactSearchOnly() = contactSearchOnly
}
