package com.bytedance.ee.bear.contract

/**
 * The documents' contract the document Koin module binds.
 */
class BearContractImpl : com.bytedance.ee.bear.BearContract
