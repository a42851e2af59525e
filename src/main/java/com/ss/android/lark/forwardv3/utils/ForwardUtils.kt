/*
 * Holds the picker's search options as a Serializable value. Its six flags are fixed at
 * construction, and by default only cross-tenant results are included.
 */
package com.ss.android.lark.forwardv3.utils

import java.io.Serializable

/** Forward helpers. */
object ForwardUtils {
    /** Which kinds of targets the forward picker's search includes. */
    class ForwardPickerArgs(
        private val outerTenant: Boolean = false,
        private val crossTenant: Boolean = true,
        private val docs: Boolean = false,
        private val meetings: Boolean = false,
        private val mailContacts: Boolean = false,
        private val secretChats: Boolean = false
    ) : Serializable {
        /**
         * Each private flag is read only through its include method; ForwardPickerUtils logs all
         * six.
         */
        fun includeOuterTenant() = outerTenant
        fun includeCrossTenant() = crossTenant
        fun includeDocs() = docs
        fun includeMeetings() = meetings
        fun includeMailContacts() = mailContacts
        fun includeSecretChats() = secretChats
    }
}
