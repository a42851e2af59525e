/*
 * Static access point for watermark storage and monitoring. The two getters return the global and
 * the per-user KvRepo from WatermarkModule's security component dependency. reportServiceData
 * forwards a monitoring event to that same dependency. Each call can first be intercepted by
 * PatchProxy, with null as the receiver and true as the static flag.
 */
package com.ss.android.lark.watermark

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.storage.kv.repo.KvRepo

object WatermarkKvStore {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(148518)
    }

    @JvmStatic
    fun getGlobalKvRepo(): KvRepo {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 345981)
        if (result.isSupported) {
            return result.result as KvRepo
        }
        return WatermarkModule.dependency.securityComponentDependency.scsGlobalKVRepo
    }

    @JvmStatic
    fun getUserKvRepo(): KvRepo {
        val result = PatchProxy.proxy(arrayOf(), null, changeQuickRedirect, true, 345978)
        if (result.isSupported) {
            return result.result as KvRepo
        }
        return WatermarkModule.dependency.securityComponentDependency.scsUserKVRepo
    }

    /**
     * All three maps default to null and code defaults to 0, so callers may pass only the service
     * name. Every argument is forwarded unchanged to monitorService.
     */
    @JvmStatic
    @Suppress("unused")
    fun reportServiceData(
        serviceName: String,
        dataMap: Map<String, Any>? = null,
        extraMap: Map<String, Any>? = null,
        tagMap: Map<String, Any>? = null,
        code: Int = 0
    ) {
        if (PatchProxy.proxy(arrayOf(serviceName, dataMap, extraMap, tagMap, code), null, changeQuickRedirect, true, 345980).isSupported) {
            return
        }
        WatermarkModule.dependency.securityComponentDependency.monitorService(serviceName, dataMap, extraMap, tagMap, code)
    }
}
