/*
 * Koin dependency module that binds each Lynx API interface to its implementation. Five interfaces
 * are singletons, built once per Koin container on first lookup. The card view is a factory that
 * builds a new view at each lookup, and each lookup must pass a Context, e.g. via
 * parametersOf(context).
 */
package com.bytedance.ee.bear.lynx.impl

import android.content.Context
import com.bytedance.ee.bear.lynx.api.CCMLynxCardView
import com.bytedance.ee.bear.lynx.api.CCMLynxPageRouter
import com.bytedance.ee.bear.lynx.api.LynxAdapter
import com.bytedance.ee.bear.lynx.api.LynxPageLoader
import com.bytedance.ee.bear.lynx.api.LynxRouteFactory
import com.bytedance.ee.bear.lynx.api.LynxService
import com.bytedance.ee.bear.lynx.impl.lynxview.LynxCardViewImpl
import com.bytedance.ee.bear.lynx.impl.route.PageRouterImpl
import com.bytedance.ee.bear.lynx.impl.route.RouteFactoryImpl
import org.koin.dsl.module

/**
 * This module must be loaded into a Koin container before any of these interfaces is resolved;
 * looking up a type that no loaded module registers fails at runtime.
 */
val lynxModule = module {
    // Service
    single<LynxService> {
        LynxServiceImpl()
    }

    // Page-Router
    single<CCMLynxPageRouter> {
        PageRouterImpl()
    }

    // Route-Factory
    single<LynxRouteFactory> {
        RouteFactoryImpl()
    }

    // Page-Loader
    single<LynxPageLoader> {
        PageLoaderImpl()
    }

    // Lynx-Adapter
    single<LynxAdapter> {
        AdapterImpl()
    }

    // Lynx-Card-View: a new view per request, built for the given context
    factory<CCMLynxCardView> { (context: Context) ->
        LynxCardViewImpl(context)
    }
}
