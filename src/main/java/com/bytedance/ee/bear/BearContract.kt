package com.bytedance.ee.bear

/**
 * The documents' contract, bound in the document Koin module.
 */
interface BearContract
