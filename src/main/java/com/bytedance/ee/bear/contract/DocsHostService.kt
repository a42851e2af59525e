package com.bytedance.ee.bear.contract

/**
 * The documents' host service, bound in the docs host Koin module.
 */
interface DocsHostService
