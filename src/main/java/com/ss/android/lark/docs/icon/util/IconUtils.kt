package com.ss.android.lark.docs.icon.util

/** The documents' icon settings, as reports name them. */
object IconUtils {
    /** Which icons the lists show: the kind icons ("default"). */
    object Config {
        @JvmStatic
        fun getValue(): String = "default"
    }
}
