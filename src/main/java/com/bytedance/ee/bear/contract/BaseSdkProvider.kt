package com.bytedance.ee.bear.contract

/**
 * The documents' base SDK provider, bound in the docs host Koin module.
 */
interface BaseSdkProvider
