/*
 * Declares the wiki module's Koin bindings, mapping each contract interface to its implementation
 * as a singleton. getKoinModule exposes the module so it can be loaded into Koin.
 */
package com.bytedance.ee.bear.wikiv2

import com.bytedance.ee.bear.contract.route.parcelable.DriveMoreItemFactory
import com.bytedance.ee.bear.contract.route.parcelable.SecretPermissionDetail
import com.bytedance.ee.bear.contract.route.parcelable.SpaceListProvider
import com.bytedance.ee.bear.contract.route.parcelable.WikiEntryProvider
import com.bytedance.ee.bear.contract.route.parcelable.WikiRouteProvider
import com.bytedance.ee.bear.wikicontract.WikiContract
import com.bytedance.ee.bear.wikiv2.entryprovider.WikiEntryProviderImpl
import com.bytedance.ee.bear.wikiv2.home2.service.SecretPermissionDetailImpl
import com.bytedance.ee.bear.wikiv2.routeprovider.WikiRouteProviderImpl
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.service.WikiTreeWidgetService
import com.bytedance.ee.bear.wikiv2.wikitreev2.widget.service.WikiTreeWidgetServiceImpl
import org.koin.core.module.Module
import org.koin.dsl.module

private val koinModule: Module = module {
    single<DriveMoreItemFactory> { WikiServiceImpl() }
    single<WikiTreeWidgetService> {
        WikiTreeWidgetServiceImpl()
    }
    single<SecretPermissionDetail> { SecretPermissionDetailImpl() }
    single<WikiContract> { WikiContractImpl() }
    // Because this is a single, one HomeSpaceRepository, with its paging cursor and loaded list,
    // is shared by every caller that asks for SpaceListProvider.
    single<SpaceListProvider> { HomeSpaceRepository() }
    single<WikiRouteProvider> { WikiRouteProviderImpl() }
    single<WikiEntryProvider> { WikiEntryProviderImpl() }
}

/**
 * Returns the same Module instance on each call.
 */
fun getKoinModule(): Module {
    return koinModule
}
