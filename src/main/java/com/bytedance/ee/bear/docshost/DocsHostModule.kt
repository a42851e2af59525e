/*
 * Supplies the host's docs services through Koin dependency injection. Each entry binds an
 * interface type to a lambda that builds its implementation with no arguments, and callers then
 * look up the interface rather than the concrete class.
 */
package com.bytedance.ee.bear.docshost

import com.bytedance.ee.bear.basesdk.BaseSdkProviderImpl
import com.bytedance.ee.bear.basesdk.services.UserInfoService2Impl
import com.bytedance.ee.bear.bridge.HostBridge
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.bear.contract.AppContractImpl
import com.bytedance.ee.bear.contract.BaseSdkProvider
import com.bytedance.ee.bear.contract.DocsContract
import com.bytedance.ee.bear.contract.DocsContractImpl
import com.bytedance.ee.bear.contract.DocsHostService
import com.bytedance.ee.bear.contract.DocsHostServiceImpl
import com.bytedance.ee.bear.contract.FavoriteFragmentHost
import com.bytedance.ee.bear.contract.FavoriteFragmentHostImpl
import com.bytedance.ee.bear.contract.UserInfoService2
import com.bytedance.ee.bear.contract.statistics.EasterEggStatistics
import com.bytedance.ee.bear.core.service.CoreService
import com.bytedance.ee.bear.core.service.CoreServiceImpl
import com.bytedance.ee.bear.docshost.bridge.HostBridgeImpl
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module binding each docs host service to its single implementation.
val module: Module = module {
    // With single, Koin runs each lambda only once, on the first lookup, and hands that same
    // instance to every later caller; no lambda here calls get(), so the order of these lines does
    // not matter.
    single<CalendarPushFlows> { CalendarPushFlowsImpl() }
    single<AppContract> { AppContractImpl() }
    single<UserInfoService2> { UserInfoService2Impl() }
    single<BaseSdkProvider> { BaseSdkProviderImpl() }
    single<DocsHostService> { DocsHostServiceImpl() }
    single<HostBridge> { HostBridgeImpl() }
    single<DocsContract> { DocsContractImpl() }
    single<FavoriteFragmentHost> { FavoriteFragmentHostImpl() }
    single<EasterEggStatistics> { EasterEggStatisticsImpl() }
    // Only the interface type is bound, so asking Koin for CoreServiceImpl directly would not
    // resolve.
    single<CoreService> { CoreServiceImpl() }
}
