/*
 * Gives each of the four forward target kinds a fixed number, and turns such a number into a short
 * name for logs. Any other number comes out as unknown(n).
 */
package com.ss.android.lark.forwardv3.utils

/** The forward module's constants. */
object Constants {
    /** The kinds of forward targets. */
    object ForwardTargetType {
        const val CHATTER = 1
        const val GROUP_CHAT = 2
        const val SHIELD_P2P_CHAT = 3
        const val THREAD = 4

        /**
         * Lets Java call describe directly on the nested object. For example, describe(5) gives
         * unknown(5).
         */
        @JvmStatic
        fun describe(type: Int): String = when (type) {
            CHATTER -> "chatter"
            GROUP_CHAT -> "group_chat"
            SHIELD_P2P_CHAT -> "shield_p2p_chat"
            THREAD -> "thread"
            else -> "unknown($type)"
        }
    }
}
