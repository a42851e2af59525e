package com.bytedance.ee.bear.basesdk

/**
 * The base SDK provider the docs host Koin module binds.
 */
class BaseSdkProviderImpl : com.bytedance.ee.bear.contract.BaseSdkProvider
