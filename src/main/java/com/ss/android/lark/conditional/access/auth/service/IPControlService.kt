/*
 * Keeps a map of IP-control booleans for the current user. The map is seeded from the auth cache
 * and refreshed through the policy engine. initialize must run first, because it stores the user
 * id and loads the cached map. checkIpControl evaluates models asynchronously against the source
 * IPv4 factor. It then merges the results into the map, saves the map back to the cache and fires
 * the callback.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.model.PolicyRequestC
import com.ss.android.lark.conditional.access.auth.AuthCache
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.infra.util.GsonUtils
import org.json.JSONObject

class IPControlService {
    var ipConfigMap = HashMap<String, Boolean>()
        private set
    @JvmField
    var userId = ""

    private fun loadIpConfig(): HashMap<String, Boolean> {
        // The elvis returns an empty map straight from the function when the cache holds no IP
        // config.
        return (AuthCache.cache.getIpConfig() ?: return HashMap<String, Boolean>()).ipConfigInfo
    }

    fun initialize(userId: String, callback: ConfigCallback) {
        this.userId = userId
        ipConfigMap = loadIpConfig()
        callback.onComplete()
    }

    fun checkIpControl(policyModelList: List<PolicyModel>, callback: ConfigCallback) {
        val policyMap = policyModelList.associate {
            it.taskId to PolicyRequestC(
                "PC:CLIENT:android:" + it.pointKey,
                JSONObject(GsonUtils.toJson(it.entity)),
                listOf("SOURCE_IP_V4")
            )
        }
        // The user id is captured at request time, and the async result is checked against it, so
        // a user switch in between discards a stale result without touching the map.
        val validateUid = userId
        PolicyEngine.evaluateBooleans(policyMap) { ipResult ->
            if (validateUid != userId) {
                AuthLogger.warn(
                    "SecurityPolicy_IPControlService",
                    "PolicyEngine.checkPointcutIsControlledByFactors return result, but validateUid != mUserId"
                )
                return@evaluateBooleans
            }
            AuthLogger.info("SecurityPolicy_IPControlService", "IP Config check return")
            ipResult?.let {
                ipConfigMap.putAll(ipResult)
                saveIpConfig()
                callback.onComplete()
            }
        }
    }

    fun saveIpConfig() {
        AuthCache.cache.saveIpConfig(IPConfig(ipConfigMap))
    }

    companion object
}
