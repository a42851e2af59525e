package com.bytedance.ee.bear.contract

/**
 * The documents' security contract, bound in the document Koin module.
 */
interface SecurityContract
