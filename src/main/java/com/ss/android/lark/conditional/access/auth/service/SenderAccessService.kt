/*
 * Tracks an access decision for each sender tenant and uses it as a fallback source of file auth
 * results. The map is loaded from and saved to the auth cache, and it changes through the
 * ShareService overrides. evaluate reads the map; it denies only tenants recorded as false and
 * allows unknown ones.
 */
package com.ss.android.lark.conditional.access.auth.service

import com.ss.android.lark.conditional.access.auth.AuthCache
import com.ss.android.lark.conditional.access.auth.AuthResult
import com.ss.android.lark.security.compliance.api.model.filepolicy.IMFileEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.ResultType
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResultSource

class SenderAccessService : ShareService {
    private var senderIdAccessMap = HashMap<Long, Boolean>()

    fun evaluate(model: PolicyModel): AuthResult {
        // The cast is unconditional, so callers must pass models whose entity is an IMFileEntity.
        val senderId = (model.entity as IMFileEntity).senderTenantId
        return if (senderIdAccessMap[senderId] == false) {
            AuthResult(ResultType.DENY, ValidateResultSource.FALLBACK, null)
        } else {
            AuthResult(ResultType.ALLOW, ValidateResultSource.FALLBACK, null)
        }
    }

    fun loadSenderTenantMap() {
        // The current map is kept when the cache has none.
        senderIdAccessMap = AuthCache.cache.getSenderTenantMap()?.senderIdMap ?: senderIdAccessMap
    }

    fun updateSenderAccess(senderId: Long?, canAccess: Boolean) {
        if (senderId == null) return
        val existItem = senderIdAccessMap[senderId]
        if (existItem == null) {
            senderIdAccessMap[senderId] = canAccess
        } else {
            // Access only narrows: once a tenant is recorded false, later true updates leave it
            // false.
            senderIdAccessMap[senderId] = existItem && canAccess
        }
    }

    fun saveSenderTenantMap() {
        AuthCache.cache.saveSenderTenantMap(SenderTenantMap(senderIdAccessMap))
    }

    override fun updateSenderTenantResult(tenantId: Long?, allow: Boolean) = updateSenderAccess(tenantId, allow)

    override fun notifyCacheChanged() = saveSenderTenantMap()
}
