/*
 * Collects per-card business data for the Lynx container and reports the container type as
 * UniversalCard. putBizData adds entries to one HashMap, and each getBizExtra call first writes
 * this context's own trace under op_trace and then returns that same live map rather than a copy.
 */
package com.norriren.component.card.cardcontainer

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.lynxkit.container.ILynxContainerContext
import com.ss.android.lark.opmonitor.trace.OPTrace
import com.ss.android.lark.opmonitor.trace.OPTraceFactory

class UniversalCardContext : ILynxContainerContext {
    private val bizData = HashMap<String, Any>()
    /**
     * Created once per context, so every getBizExtra call hands out the same trace object.
     */
    private val opTrace: OPTrace = OPTraceFactory.newTrace()

    override fun getBizExtra(): MutableMap<String, Any> {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 94018)
        return if (proxyResult.isSupported) {
            proxyResult.result as MutableMap<String, Any>
        } else {
            // Overwrites any op_trace entry a caller stored with putBizData.
            bizData["op_trace"] = opTrace
            bizData
        }
    }

    fun putBizData(key: String, bizData: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(key, bizData), this, changeQuickRedirect, false, 94019).isSupported) {
            return
        }
        this.bizData[key] = bizData
    }

    override fun getContainerType(): String {
        return "UniversalCard"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(54626)
        }
    }
}
