package com.bytedance.ee.bear.route

import org.koin.dsl.module

/** The documents' router, one per Koin. */
val routeModule = module {
    single<RouteService> { RouteServiceImpl() }
}
