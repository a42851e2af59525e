/*
 * Koin module that binds three separate BannerServiceImpl singletons, one per qualifier (space,
 * template, bitable), so callers must ask for a BannerService by name.
 */
package com.bytedance.ee.bear.banner

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module: Module = module {
    single<BannerService>(named("space")) {
        BannerServiceImpl()
    }
    single<BannerService>(named("template")) {
        BannerServiceImpl()
    }
    single<BannerService>(named("bitable")) {
        BannerServiceImpl()
    }
}
