package com.bytedance.ee.bear.contract

/**
 * The documents' meta service, bound in the document Koin module.
 */
interface DocumentMeta
