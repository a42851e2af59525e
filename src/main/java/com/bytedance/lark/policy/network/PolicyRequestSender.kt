/*
 * Sends a policy request, an API name plus a JSON body, to the executor config held by
 * PolicyEngine, either returning the JSON reply or passing it to a callback. Each entry point
 * first offers its arguments to PatchProxy and returns at once when that reports the call as
 * supported.
 */
package com.bytedance.lark.policy.network

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.policy.PolicyEngine
import org.json.JSONObject

/**
 * 检查请求发送
 */
internal object PolicyRequestSender {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(46830)
    }

    fun sendRequest(api: String, jsonObject: JSONObject): JSONObject? {
        val redirectResult = PatchProxy.proxy(arrayOf(api, jsonObject), this, patchRedirect, false, 80283)
        if (redirectResult.isSupported) {
            return redirectResult.result as JSONObject?
        }

        // Returns null when PolicyEngine has no executor config.
        return PolicyEngine.getExecutorConfig()?.process(api, jsonObject)
    }

    fun sendRequestAsync(api: String, jsonObject: JSONObject, callback: (JSONObject?) -> Unit) {
        if (PatchProxy.proxy(arrayOf(api, jsonObject, callback), this, patchRedirect, false, 80284).isSupported) {
            return
        }

        // With no task executor the block is never handed over, so the callback is never invoked,
        // not even with null.
        PolicyEngine.getTaskExecutor()?.addListener {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 80282).isSupported) {
                return@addListener
            }

            callback(PolicyEngine.getExecutorConfig()?.process(api, jsonObject))
        }
    }
}
