package com.bytedance.ee.bear.contract.net

import com.bytedance.ee.bear.contract.NetService
import org.koin.dsl.module

/**
 * Binds the documents' request service, which the documents' code looks up in Koin.
 */
val netModule = module {
    single<NetService> { NetServiceImpl() }
}
