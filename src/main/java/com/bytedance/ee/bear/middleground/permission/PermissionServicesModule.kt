package com.bytedance.ee.bear.middleground.permission

import com.bytedance.ee.bear.basesdk.services.AccountProviderImpl
import com.bytedance.ee.bear.contract.AccountProvider
import com.bytedance.ee.bear.middleground_permission_export.model.api.IPermissionApi
import org.koin.dsl.module

/**
 * The services the permission screens look up that the permission module does not bind: the
 * signed-in account and the permission API.
 */
val permissionServicesModule = module {
    single<AccountProvider> { AccountProviderImpl() }
    single<IPermissionApi> { PermissionApiImpl() }
}
