package com.ss.android.lark.message.card

import com.ss.android.lark.message.lynxcard.entity.LynxCardEntity

/** Checks on card messages. */
object CardMessageUtils {
    object CardChecker {
        /** Whether Lynx can draw the card: it has a JSON description. */
        @JvmStatic
        fun check(entity: LynxCardEntity?): Boolean = !entity?.cardContent?.dslJsonString.isNullOrEmpty()
    }
}
