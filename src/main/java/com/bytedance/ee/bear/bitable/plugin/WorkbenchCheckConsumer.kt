/*
 * Adapts the boolean result of the onboarding check to an RxJava Consumer. It runs the given
 * action only when the result is true, so a false result leaves the guide unshown.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.functions.Consumer

class WorkbenchCheckConsumer(private val function: () -> Unit) : Consumer<Boolean> {

    override fun accept(result: Boolean) {
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 20084).isSupported) return
        // The action runs on whatever thread delivers the result.
        if (result) function.invoke()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(13446)
        }
    }
}
