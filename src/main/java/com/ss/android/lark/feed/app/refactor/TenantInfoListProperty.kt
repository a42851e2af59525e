/*
 * Property reference object for FeedViewModel's tenantInfoList, a java.util.List according to its
 * getter signature, which get reads directly unless PatchProxy handles the call.
 */
package com.ss.android.lark.feed.app.refactor

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.PropertyReference1Impl

object TenantInfoListProperty : PropertyReference1Impl(FeedViewModel::class.java, "tenantInfoList", "getTenantInfoList()Ljava/util/List;", 0) {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(89307)
    }

    /**
     * The list is returned as the view model exposes it, with no copy or null check here.
     */
    override operator fun get(receiver: Any?): Any? {
        val proxy = PatchProxy.proxy(arrayOf(receiver), this, changeQuickRedirect, false, 186199)
        return if (proxy.isSupported) proxy.result else (receiver as FeedViewModel).tenantInfoList
    }
}
