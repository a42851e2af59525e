/*
 * Looks up tenants by id through two MGET_TENANTS requests to the Rust client. The first is sent
 * with should_auth false, and the second with should_auth true, but only when the id list is
 * non-empty. Each successful response has its protobuf tenants converted by TenantConverter and
 * merged into one map keyed by tenant id. A failed request is logged and adds nothing. Because the
 * authenticated results are merged second, they replace unauthenticated entries under the same
 * key.
 */
package com.ss.android.lark.integrator.passport.serviceimpl.rust.user

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.contact.v1.MGetTenantsRequest
import com.bytedance.lark.pb.contact.v1.MGetTenantsResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.RustRequest
import com.bytedance.lark.rustclient.api.dataOrNull
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.passport.base.core.log.PassportLog
import com.ss.android.lark.passport.infra.base.service.BaseCommandService
import com.ss.android.lark.passport.infra.base.service.GetTenantsService
import com.ss.android.lark.passportc.dwarf.UserScope
import javax.inject.Inject

/**
 * Bound to the user scope, so each user component has its own instance, built with that
 * component's RustClient.
 */
@UserScope
class GetTenantsCommandService @Inject constructor(private val rustClient: RustClient) : BaseCommandService(), GetTenantsService {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns a new map on every call, and it may be empty. The ids go unchanged into both
     * requests; this code does no filtering or deduplication of its own.
     */
    override fun getTenantsByIds(ids: List<String>): Map<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant> {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // whole body.
        val patch = PatchProxy.proxy(arrayOf<Any?>(ids), this, patchRedirect, false, 212890)
        if (patch.isSupported) {
            return patch.result as Map<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant>
        }
        PassportLog.info(getServiceName(), "getTenantsByIds enter, ids is $ids")

        beforeExecute()

        // Shared accumulator for both requests, filled only through putAll once a response has
        // been fully converted.
        val tenants = hashMapOf<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant>()

        //不鉴权拉取tenant数据
        rustClient.sendAsyncRequest(
            RustRequest(
                MGetTenantsRequest.Builder().tenant_ids(ids).should_auth(false),
                MGetTenantsResponse.RAW_TYPE_ADAPTER,
                Command.MGET_TENANTS
            )
        ).getResult()
            .dataOrNull({ errorResult ->
                if (PatchProxy.proxy(arrayOf<Any?>(errorResult), this,
                        patchRedirect, false, 212888).isSupported) {
                    // Returning here only skips the warning log below; the error lambda produces
                    // no tenants either way.
                    return@dataOrNull
                }
                PassportLog.warn(getServiceName(), "no auth, getTenantsByIds error, $errorResult")
            })
            ?.also {
                val tempTenants = hashMapOf<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant>()
                PassportLog.info(getServiceName(), "no auth, getTenantsByIds success")
                // A null entity leaves tempTenants empty, so this response adds nothing to the
                // result.
                it.entity?.let { entity ->
                    entity.tenants.keys.forEach { key ->
                        val tenant = TenantConverter.convert(entity.tenants[key])
                        // Entries whose conversion yields null are dropped rather than stored as
                        // null values.
                        if (tenant != null) tempTenants[key] = tenant
                    }
                }
                tenants.putAll(tempTenants)
            }

        //鉴权后拉取tenant数据
        if (CollectionUtils.isNotEmpty(ids)) {
            // With an empty id list this authenticated request is skipped, so only the
            // unauthenticated request is sent.
            rustClient.sendAsyncRequest(
                RustRequest(
                    MGetTenantsRequest.Builder().tenant_ids(ids).should_auth(true),
                    MGetTenantsResponse.RAW_TYPE_ADAPTER,
                    Command.MGET_TENANTS
                )
            ).getResult()
                .dataOrNull({ errorResult ->
                    if (PatchProxy.proxy(arrayOf<Any?>(errorResult), this,
                            patchRedirect, false, 212889).isSupported) {
                        return@dataOrNull
                    }
                    PassportLog.warn(getServiceName(), "in auth, getTenantsByIds error, $errorResult")
                })
                ?.also {
                    val tempTenants = hashMapOf<String, com.ss.android.lark.passport.signinsdk_api.entity.Tenant>()
                    PassportLog.info(getServiceName(), "in auth, getTenantsByIds success")
                    it.entity?.let { entity ->
                        entity.tenants.keys.forEach { key ->
                            val tenant = TenantConverter.convert(entity.tenants[key])
                            if (tenant != null) tempTenants[key] = tenant
                        }
                    }
                    // Runs after the first putAll. For example, if id "t1" appears in both
                    // responses, the map ends up holding the tenant from this authenticated
                    // request.
                    tenants.putAll(tempTenants)
                }
        }
        return tenants
    }

    override fun getServiceName(): String {
        return "GetTenantsCommandService"
    }
}
