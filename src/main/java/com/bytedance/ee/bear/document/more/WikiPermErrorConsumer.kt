/*
 * Logs errors from the wiki-permission update under the DocMoreProvider tag and does nothing else,
 * so a failed update never rebuilds the menu.
 */
package com.bytedance.ee.bear.document.more

import com.bytedance.covode.number.Covode
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.functions.Consumer

object WikiPermErrorConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(16603)
    }

    /**
     * When PatchProxy supports the call, this returns without logging.
     */
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 28587).isSupported) {
            return
        }
        Logger.log("DocMoreProvider", "updateWikiPerm...throwable = $throwable")
    }
}
