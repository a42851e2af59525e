package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.bear.contract.LanguageService
import com.bytedance.ee.bear.contract.LanguageServiceImpl
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.lark.api.SpaceSearchApi
import com.bytedance.ee.bear.lark.api.SpaceSearchApiImpl
import org.koin.dsl.module

/**
 * Binds the documents' request, language and space search services, which the documents' code
 * looks up in Koin.
 */
val netModule = module {
    single<NetService> { NetServiceImpl() }
    single<LanguageService> { LanguageServiceImpl() }
    single<SpaceSearchApi> { SpaceSearchApiImpl() }
}
