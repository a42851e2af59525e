package com.ss.lark.android.passport.biz.feature.verify_code

import android.content.Context
import com.ss.android.lark.utils.LarkContext

/** Remembers the way of verifying that last succeeded in a flow, so that flow offers it first. */
object VerifyCodeHelper {
    private const val PREFS = "passport_verify"

    @JvmStatic
    fun recordVerifySuccess(cp: String, verifyItem: String) {
        LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("last_success_$cp", verifyItem).apply()
    }
}
