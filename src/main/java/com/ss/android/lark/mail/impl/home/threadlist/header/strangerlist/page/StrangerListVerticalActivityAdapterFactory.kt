/*
 * Supplies a new StrangerListVerticalAdapter each time it is invoked, through a no-argument
 * function object that holds no state of its own apart from the proxy field.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object StrangerListVerticalActivityAdapterFactory :
    Function0<StrangerListVerticalAdapter> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(103970)
    }

    override fun invoke(): StrangerListVerticalAdapter {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 230245
        )
        // The proxy is checked first; when it reports isSupported, its result is cast and
        // returned, and no adapter is built.
        return if (proxy.isSupported) proxy.result as StrangerListVerticalAdapter else StrangerListVerticalAdapter()
    }
}
