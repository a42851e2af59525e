/*
 * Implements the bitable share provider by delegating: the workbench comes from a new
 * WorkbenchProvider, share metadata from ShareCardFactory, and the enabled flag from
 * BitableCoreSwitch. Each method first asks PatchProxy about its numbered entry. When a patch
 * reports support, the method returns that patch's result, cast to its return type, instead of
 * running the body.
 */
package com.bytedance.ee.bear.bitable

import com.bytedance.ee.bear.bitable.card.viewmodel.share.ShareCardFactory
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.workbench.WorkbenchProvider
import com.bytedance.ee.bear.more.protocol3.MoreProvider
import com.bytedance.ee.bear.share.IShareMeta
import com.bytedance.ee.bear.share.ShareProvider
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.Flowable

class BitableShareService : ShareProvider {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getWorkbench(): MoreProvider {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 13395)
        // A new WorkbenchProvider is built on every call; nothing is cached.
        return if (proxy.isSupported) proxy.result as MoreProvider else WorkbenchProvider()
    }

    override fun loadShareMeta(
        objToken: String?,
        objType: String?,
        source: String?,
    ): Flowable<IShareMeta> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(objToken, objType, source), this, quickRedirect, false, 13397)
        // Arguments pass through unchanged, nulls included, so any null handling is left to
        // ShareCardFactory.
        return if (proxy.isSupported) proxy.result as Flowable<IShareMeta> else ShareCardFactory.fetchShareMeta(
            objToken,
            objType,
            source
        )
    }

    override fun loadShareMetaWithOptions(
        objToken: String?,
        objType: String?,
        source: String?,
        version: Int?,
        info: String?
    ): Flowable<IShareMeta> {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(objToken, objType, source, version, info), this, quickRedirect, false, 13396)
        // Works like loadShareMeta but also forwards version and info to the options variant of
        // the fetch.
        return if (proxy.isSupported) {
            proxy.result as Flowable<IShareMeta>
        } else ShareCardFactory.fetchShareMetaWithOptions(
            objToken,
            objType,
            source,
            version,
            info
        )
    }

    override fun isBitableEnabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 13398)
        return if (proxy.isSupported) proxy.result as Boolean else BitableCoreSwitch.isEnabled()
    }
}
