package com.ss.android.lark.conditional.access.auth.service

import com.bytedance.lark.policy.model.PolicyResult
import com.ss.android.lark.conditional.access.auth.FileAuthPolicyService

/** Which checks depend on the device's IP address, by task id. */
class IPConfig(val ipConfigInfo: HashMap<String, Boolean>)

/** Whether files of each sender's tenant may be read, by tenant id. */
class SenderTenantMap(val senderIdMap: HashMap<Long, Boolean>)

/**
 * Follows the answers that depend on the device's IP address: when the network changes they are
 * marked to be cleared (IPClearInfo), as the policy map of the manager reports.
 */
class AuthCacheManager(private val policyService: FileAuthPolicyService) {
    private var ipConfig: Map<String, Boolean> = emptyMap()
    private val clearMap = HashMap<String?, IPClearInfo?>()

    fun updateIpConfig(config: Map<String, Boolean>) {
        ipConfig = HashMap(config)
    }

    /** New answers replace the marks of their checks. */
    fun update(results: Map<String, PolicyResult>) {
        synchronized(clearMap) { results.keys.forEach { clearMap.remove(it) } }
    }

    /** The network changed: the answers of IP-dependent checks are to be cleared from now. */
    fun refresh() {
        val now = System.currentTimeMillis()
        synchronized(clearMap) {
            ipConfig.filterValues { it }.keys.forEach { clearMap[it] = IPClearInfo(true, now) }
        }
        if (clearMap.isNotEmpty()) policyService.clearCache()
    }

    fun clear() = synchronized(clearMap) { clearMap.clear() }

    fun getIpClearMap(): HashMap<String?, IPClearInfo?> = synchronized(clearMap) { HashMap(clearMap) }
}

typealias ShareService = com.ss.android.lark.conditional.access.auth.ShareService
