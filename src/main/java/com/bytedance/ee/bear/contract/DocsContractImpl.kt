package com.bytedance.ee.bear.contract

/**
 * The documents' contract the docs host Koin module binds.
 */
class DocsContractImpl : DocsContract
