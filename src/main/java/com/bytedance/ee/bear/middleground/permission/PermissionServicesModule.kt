package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.basesdk.services.AccountProviderImpl
import com.bytedance.ee.bear.contract.AccountProvider
import com.bytedance.ee.bear.middleground_permission_export.model.api.IPermissionApi
import com.bytedance.ee.bear.middleground_permission_export.model.cac.AttachmentUploader
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckStandIn
import org.koin.dsl.module
import com.bytedance.ee.bear.middleground_permission_export.model.policy.AttachmentUploader as FilePolicyAction

/**
 * The services the permission screens and checks look up that the permission module does not
 * bind: the signed-in account, the permission API, the security SDK's CAC check and the action of
 * a file-policy denial.
 */
val permissionServicesModule = module {
    single<AccountProvider> { AccountProviderImpl() }
    single<IPermissionApi> { PermissionApiImpl() }
    single<AttachmentUploader> { CacCheckStandIn() }
    single<FilePolicyAction> { FilePolicyActionImpl() }
}
