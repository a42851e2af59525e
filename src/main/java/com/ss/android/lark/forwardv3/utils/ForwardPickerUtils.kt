/*
 * Writes a ForwardPickerArgs as one log line that names all six include flags, or a fixed text
 * when the args are null.
 */
package com.ss.android.lark.forwardv3.utils

/** Logging of the forward picker's parameters. */
object ForwardPickerUtils {
    object SearchPickerParams {
        @JvmStatic
        fun toLogString(args: ForwardUtils.ForwardPickerArgs?): String = if (args == null) "picker params: null" else
            "picker params: outerTenant=${args.includeOuterTenant()}, crossTenant=${args.includeCrossTenant()}, " +
                "docs=${args.includeDocs()}, meetings=${args.includeMeetings()}, mail=${args.includeMailContacts()}, " +
                "secret=${args.includeSecretChats()}"
    }
}
