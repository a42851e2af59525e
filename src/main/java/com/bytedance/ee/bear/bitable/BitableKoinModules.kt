/*
 * Registers a Koin module that binds three interfaces to their implementations as singletons, so
 * each is built once on first lookup and then shared.
 */
package com.bytedance.ee.bear.bitable

import com.bytedance.ee.bear.bitable.common.statistic.StatisticTracer
import com.bytedance.ee.bear.bitable.common.statistic.inner.EventSendingTrace
import com.bytedance.ee.bear.document.bitable.DocumentBitableFactory
import com.bytedance.ee.bear.share.ShareProvider
import org.koin.dsl.module

val bitableModule = module {
    single<ShareProvider> {
        BitableShareService()
    }
    single<StatisticTracer> {
        EventSendingTrace()
    }
    single<DocumentBitableFactory> {
        DocumentBitableProvider()
    }
}
