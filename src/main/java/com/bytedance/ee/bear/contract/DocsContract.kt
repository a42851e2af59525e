package com.bytedance.ee.bear.contract

/**
 * The documents' contract with their host, bound in the docs host Koin module.
 */
interface DocsContract
