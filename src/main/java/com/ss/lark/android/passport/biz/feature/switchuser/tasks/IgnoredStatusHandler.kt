/*
 * Gives rustOfflineOnline a status callback that drops every code and message.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.bytedance.covode.number.Covode

object IgnoredStatusHandler : (Int, String?) -> Unit {
    init {
        Covode.recordClassIndex(166870)
    }

    override fun invoke(code: Int, message: String?) {
    }
}
