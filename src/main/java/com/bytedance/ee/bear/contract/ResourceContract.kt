package com.bytedance.ee.bear.contract

/**
 * The documents' resource contract, bound in the document Koin module.
 */
interface ResourceContract
